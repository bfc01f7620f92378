package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

/** A tap on the video box plays this question's analysis video, as the video tab does. */
class VideoBoxClickListener implements View.OnClickListener {
    private final SubjectFragment fragment;

    VideoBoxClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.spjx();
    }
}
