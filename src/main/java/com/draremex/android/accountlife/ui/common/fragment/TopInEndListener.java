/*
 * Calls the fragment's showControls only once the slide-in animation has ended. The start and
 * repeat events do nothing.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.animation.Animation;

/** Keeps the title/back bar shown once it has slid in. */
class TopInEndListener implements Animation.AnimationListener {
    private final VideoPlayerFragment fragment;

    TopInEndListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.showControls();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
