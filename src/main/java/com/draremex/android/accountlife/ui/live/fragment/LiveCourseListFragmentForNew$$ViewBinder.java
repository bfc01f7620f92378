/*
 * Binds the required live_course_list_lv view into LiveCourseListFragmentForNew's liveCourseListLv
 * field, which unbind nulls again. A missing id throws during bind.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveCourseListFragmentForNew$$ViewBinder<T extends LiveCourseListFragmentForNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_course_list_lv, "field 'liveCourseListLv'");
    target.liveCourseListLv = finder.castView(view, R.id.live_course_list_lv, "field 'liveCourseListLv'");
  }

  @Override public void unbind(T target) {
    target.liveCourseListLv = null;
  }
}
