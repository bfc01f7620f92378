/*
 * Closes the category picker, with no window transition, when its closing animation ends.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.animation.Animation;

/**
 * When the list has slid away the picker closes without a transition.
 */
class CloseMenuAnimationListener implements Animation.AnimationListener {

    private final SelectCategoryActivity activity;

    CloseMenuAnimationListener(SelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        // Passing 0 for both animations turns off the enter and exit transitions, so the slide-out
        // that just played is the only animation the user sees.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
