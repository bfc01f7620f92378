package com.draremex.android.accountlife.adapter;

import android.view.View;

/** Knowledge-point tab of a report row: selects it and plays the knowledge-point video over the row's box. */
class AnalysisTextClickListener implements View.OnClickListener {
    private final StudyJiexiAdapter adapter;
    private final StudyJiexiAdapter.ViewHolder holder;
    private final int position;

    AnalysisTextClickListener(StudyJiexiAdapter adapter, StudyJiexiAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectAnalysisTab(holder);
        int[] location = new int[2];
        holder._fl_video_box.getLocationOnScreen(location);
        adapter.activity.showVideoAt(location[1], holder._fl_video_box, position, 2);
    }
}
