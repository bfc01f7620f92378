/*
 * Binds the six TextView fields of NavigationActivity and attaches a click listener to the
 * start-study view; it implements ViewBinder directly, so there is no parent binding to call.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description when the layout lacks that id, and castView fails on
    // a view of another type.
    view = finder.findRequiredView(source, R.id.tv_gs, "field 'tv_gs'");
    target.tv_gs = finder.castView(view, R.id.tv_gs, "field 'tv_gs'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'");
    target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");
    // The description says method because this view is not stored in a field; it only receives the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_start_study, "method 'tv_start_study'");
    view.setOnClickListener(
      new TvStartStudyClickListener(this, target)
    );
  }

  /**
   * Only the six fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.tv_gs = null;
    target.tv_city = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.tv_pass = null;
  }
}
