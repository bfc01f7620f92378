/*
 * Each constructor fills exactly one adapter field. onClick finds the video host through whichever
 * field is non-null, checking the error adapter first, then the study adapter, then the new study
 * adapter. The tapped view's screen y and the row position go to that host with type 1.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

/** A tap on a report row's video box plays that question's analysis video over it. */
class VideoBoxClickListener implements View.OnClickListener {
    private StudyJiexiAdapter studyAdapter;
    private NewStudyJiexiAdapter newStudyAdapter;
    private ErrorJiexiAdapter errorAdapter;
    private final int position;

    VideoBoxClickListener(StudyJiexiAdapter adapter, int position) {
        this.studyAdapter = adapter;
        this.position = position;
    }

    VideoBoxClickListener(ErrorJiexiAdapter adapter, int position) {
        this.errorAdapter = adapter;
        this.position = position;
    }

    VideoBoxClickListener(NewStudyJiexiAdapter adapter, int position) {
        this.newStudyAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        // location[1] is the view's top edge on screen and is passed as the y for placing the
        // video.
        v.getLocationOnScreen(location);
        if (errorAdapter != null) {
            errorAdapter.activity.playVideo(location[1], v, position, 1);
        } else if (studyAdapter != null) {
            studyAdapter.activity.showVideoAt(location[1], v, position, 1);
        } else {
            newStudyAdapter.reportActivity.onItemVideoClick(location[1], v, position, 1);
        }
    }
}
