/*
 * Binds the course detail activity's tab strip and view pager after the base title binder has run,
 * and clears both fields again on unbind, so the activity must declare the tabs and pager fields
 * these lines assign.
 */
package com.draremex.android.accountlife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.accountlife.R;

public class HavedLiveCourseDetailActivity$$ViewBinder<T extends HavedLiveCourseDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so the
        // layout must contain both tabs and pager.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tabs = null;
        target.pager = null;
    }
}
