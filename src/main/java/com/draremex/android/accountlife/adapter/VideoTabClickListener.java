package com.draremex.android.accountlife.adapter;

import android.view.View;

/** Video tab of a report row: selects it and plays the question's analysis video over the row's box. */
class VideoTabClickListener implements View.OnClickListener {
    private final NewStudyJiexiAdapter adapter;
    private final NewStudyJiexiAdapter.ViewHolder holder;
    private final int position;

    VideoTabClickListener(NewStudyJiexiAdapter adapter, NewStudyJiexiAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectVideoTab(holder);
        int[] location = new int[2];
        holder._fl_video_box.getLocationOnScreen(location);
        adapter.reportActivity.onItemVideoClick(location[1], holder._fl_video_box, position, 1);
    }
}
