package com.draremex.android.accountlife.ui.me.activity;

import android.support.v4.view.ViewPager;

/** Leaves edit mode when the user swipes to the other download page while editing. */
class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    private final DownloadActivity activity;

    DownloadPageChangeListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.editing) {
            activity.onRightButtonClick();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
