/*
 * Writes each selected page index into ExamDetailActivityForMulit.savedPosition and ignores scroll
 * and scroll-state events.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.support.v4.view.ViewPager;

/** Remembers the page shown so ExamDetailActivityForMulit can store it on destroy. */
class MultiPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ExamDetailActivityForMulit activity;

    MultiPageChangeListener(ExamDetailActivityForMulit activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection overwrites the field, so it holds the latest page; before any swipe it
        // keeps whatever value the activity set.
        activity.savedPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
