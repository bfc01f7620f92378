/*
 * Routes a tab tap to whichever of two adapters built the listener. Each constructor fills only
 * its own adapter and holder pair, so the other pair stays null. The tab is selected first. Then
 * the video box's on-screen top edge, the row position and type 2 go to the screen, which places
 * the player over that box.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

/** Knowledge-point tab of a report row: selects it and plays the knowledge-point video over the row's box. */
class KnowledgeTabClickListener implements View.OnClickListener {
    private NewStudyJiexiAdapter adapter;
    private NewStudyJiexiAdapter.ViewHolder holder;
    private ErrorJiexiAdapter errorAdapter;
    private ErrorJiexiAdapter.ViewHolder errorHolder;
    private final int position;

    KnowledgeTabClickListener(ErrorJiexiAdapter adapter, ErrorJiexiAdapter.ViewHolder holder, int position) {
        this.errorAdapter = adapter;
        this.errorHolder = holder;
        this.position = position;
    }

    KnowledgeTabClickListener(NewStudyJiexiAdapter adapter, NewStudyJiexiAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The error adapter is checked first, so a listener built for the report adapter falls
        // through to the lines below.
        if (errorAdapter != null) {
            errorAdapter.selectAnalysisTab(errorHolder);
            // getLocationOnScreen fills the array as [x, y], and only y is passed on; a box whose
            // top sits 640 px down the screen sends 640.
            int[] location = new int[2];
            errorHolder._fl_video_box.getLocationOnScreen(location);
            errorAdapter.activity.playVideo(location[1], errorHolder._fl_video_box, position, 2);
            return;
        }
        adapter.selectKnowledgeTab(holder);
        int[] location = new int[2];
        holder._fl_video_box.getLocationOnScreen(location);
        adapter.reportActivity.onItemVideoClick(location[1], holder._fl_video_box, position, 2);
    }
}
