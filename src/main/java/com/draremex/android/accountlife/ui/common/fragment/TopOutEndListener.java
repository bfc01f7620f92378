/*
 * Calls the fragment's hideControls only after the slide-out animation ends, so the bar stays
 * visible while it moves out.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.animation.Animation;

/** Hides the title/back bar once it has slid out. */
class TopOutEndListener implements Animation.AnimationListener {
    private final VideoPlayerFragment fragment;

    TopOutEndListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.hideControls();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
