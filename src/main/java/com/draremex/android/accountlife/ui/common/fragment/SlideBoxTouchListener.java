package com.draremex.android.accountlife.ui.common.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Lets the know-point box scroll by itself, without the player's swipe gestures taking the touch. */
class SlideBoxTouchListener implements View.OnTouchListener {
    private final VideoPlayerFragment fragment;

    SlideBoxTouchListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
