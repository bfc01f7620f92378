/*
 * Animation listener for the slide-out of the video control bar: when the animation ends it
 * removes the fragment's bar, and its start and repeat callbacks do nothing.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;
import android.view.animation.Animation;

/** Hides the control bar once it has slid out. */
class BottomOutEndListener implements Animation.AnimationListener {
    private final VideoPlayerFragment fragment;

    BottomOutEndListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space once the slide-out
        // has played.
        fragment.ll_controll.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
