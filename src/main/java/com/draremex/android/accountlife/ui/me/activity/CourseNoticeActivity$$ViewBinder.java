/*
 * Binds the course-notice screen's web view, confirm button and title bar after the base binder
 * runs, and nulls them on unbind. A confirm click calls the no-argument target.onClick(), so the
 * clicked view is not passed on.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class CourseNoticeActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.CourseNoticeActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_change_exam_ok, "field 'btnChangeExamOk' and method 'onClick'");
    target.btnChangeExamOk = finder.castView(view, R.id.btn_change_exam_ok, "field 'btnChangeExamOk'");
    // Debounced, so a rapid second tap is dropped and the detail screen is not started twice from
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.btnChangeExamOk = null;
    target.tb = null;
  }
}
