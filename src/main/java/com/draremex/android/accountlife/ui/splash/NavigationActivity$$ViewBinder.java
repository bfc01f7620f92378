/*
 * Binds NavigationActivity's six text views, looking each up as a required view and casting it
 * into the matching target field. Clicks on the start-study view go to target.tv_start_study, with
 * the clicked view passed along. Unlike CityActivity's binder, it has no parent binder to call.
 */
package com.draremex.android.accountlife.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The start-study view is bound for its click only and is not stored in a field, which is why
    // unbind clears six fields and not seven.
    view = finder.findRequiredView(source, R.id.tv_start_study, "method 'tv_start_study'");
    // The debouncing listener drops further clicks that arrive right after one it has accepted, so
    // one tap triggers a single call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_start_study(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_gs = null;
    target.tv_city = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.tv_pass = null;
  }
}
