package com.draremex.android.accountlife.ui.video.activity;

import android.view.MotionEvent;
import android.view.View;

/** Leaves touches on VideoDetailActivity's scroll box to the scroll view's own handling. */
class RootTouchListener implements View.OnTouchListener {
    private final VideoDetailActivity activity;

    RootTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
