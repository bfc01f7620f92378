package com.draremex.android.accountlife.ui.tii.activity;

import android.support.v4.view.ViewPager;

/** Refreshes the homework exam's header, buttons and collect state for the page swiped to. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final ExamDetailActivityForKhzy activity;

    PageChangeListener(ExamDetailActivityForKhzy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onVideoReady();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
