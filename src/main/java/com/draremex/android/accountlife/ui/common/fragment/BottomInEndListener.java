/*
 * Animation listener for the slide-in of the video control bar: when the animation ends it makes
 * the fragment's bar visible, and its start and repeat callbacks do nothing.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;
import android.view.animation.Animation;

/** Keeps the control bar shown once it has slid in. */
class BottomInEndListener implements Animation.AnimationListener {
    private final VideoPlayerFragment fragment;

    BottomInEndListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set at the end, so the bar is still shown after the animation finishes.
        fragment.ll_controll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
