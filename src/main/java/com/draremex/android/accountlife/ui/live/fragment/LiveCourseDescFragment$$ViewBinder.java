/*
 * Binds the one required view, live_course_desc_twview, into LiveCourseDescFragment's
 * liveCourseDescTwview field, throwing at bind time if it is missing. unbind nulls that field
 * again.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveCourseDescFragment$$ViewBinder<T extends LiveCourseDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_course_desc_twview, "field 'liveCourseDescTwview'");
    target.liveCourseDescTwview = finder.castView(view, R.id.live_course_desc_twview, "field 'liveCourseDescTwview'");
  }

  @Override public void unbind(T target) {
    target.liveCourseDescTwview = null;
  }
}
