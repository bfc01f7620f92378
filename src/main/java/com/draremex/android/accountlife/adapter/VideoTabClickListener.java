/*
 * Built with either an ErrorJiexiAdapter or a NewStudyJiexiAdapter and its row holder. onClick
 * marks the holder's video tab through that adapter, then starts the video at the row's video box
 * with type 1.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

/** Video tab of a report row: selects it and plays the question's analysis video over the row's box. */
class VideoTabClickListener implements View.OnClickListener {
    private NewStudyJiexiAdapter adapter;
    private NewStudyJiexiAdapter.ViewHolder holder;
    private ErrorJiexiAdapter errorAdapter;
    private ErrorJiexiAdapter.ViewHolder errorHolder;
    private final int position;

    VideoTabClickListener(ErrorJiexiAdapter adapter, ErrorJiexiAdapter.ViewHolder holder, int position) {
        this.errorAdapter = adapter;
        this.errorHolder = holder;
        this.position = position;
    }

    VideoTabClickListener(NewStudyJiexiAdapter adapter, NewStudyJiexiAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (errorAdapter != null) {
            errorAdapter.selectVideoTab(errorHolder);
            int[] location = new int[2];
            // Measures the video box, not the tapped tab, so the video is placed at the box's
            // screen y.
            errorHolder._fl_video_box.getLocationOnScreen(location);
            errorAdapter.activity.playVideo(location[1], errorHolder._fl_video_box, position, 1);
            return;
        }
        // Reached only when the NewStudyJiexiAdapter constructor was used, the only other one, so
        // adapter and holder are both set.
        adapter.selectVideoTab(holder);
        int[] location = new int[2];
        holder._fl_video_box.getLocationOnScreen(location);
        adapter.reportActivity.onItemVideoClick(location[1], holder._fl_video_box, position, 1);
    }
}
