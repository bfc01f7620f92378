package com.draremex.android.accountlife.ui.video.activity;

import android.view.MotionEvent;
import android.view.View;

/** Leaves touches on VideoDetail2Activity's scroll box to the scroll view's own handling. */
class RootBoxTouchListener implements View.OnTouchListener {
    private final VideoDetail2Activity activity;

    RootBoxTouchListener(VideoDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
