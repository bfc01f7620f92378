/*
 * Swipe listener for the fragment's list whose start and end callbacks do nothing. Swiping only
 * opens and closes the menu.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/** Swipe start/end of LiveFragmentForNew's list need no action. */
class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    private final LiveFragmentForNew fragment;

    SwipeStateListener(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
