/*
 * Connects ChangeTestInfoActivity to its layout. Five views are kept in fields: the location and
 * time labels, the current-info text, the picker container and the date picker. Five more views
 * are looked up only to attach debounced click listeners that call the change-location, confirm,
 * change-time, sign-up-time and test-time handlers. unbind nulls just the five fields after the
 * base unbind, since the activity never holds the click-only views.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ChangeTestInfoActivity$$ViewBinder<T extends ChangeTestInfoActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every id here is required; a layout lacking one fails during bind, with the quoted name in
    // the message.
    view = finder.findRequiredView(source, R.id.tv_test_location, "field 'tv_test_location'");
    target.tv_test_location = finder.castView(view, R.id.tv_test_location, "field 'tv_test_location'");
    view = finder.findRequiredView(source, R.id.tv_test_time, "field 'tv_test_time'");
    target.tv_test_time = finder.castView(view, R.id.tv_test_time, "field 'tv_test_time'");
    view = finder.findRequiredView(source, R.id.current_test_info, "field 'current_test_info'");
    target.current_test_info = finder.castView(view, R.id.current_test_info, "field 'current_test_info'");
    view = finder.findRequiredView(source, R.id.rl_date_picker, "field 'rl_date_picker'");
    target.rl_date_picker = finder.castView(view, R.id.rl_date_picker, "field 'rl_date_picker'");
    view = finder.findRequiredView(source, R.id.dp_date, "field 'dp_date'");
    target.dp_date = finder.castView(view, R.id.dp_date, "field 'dp_date'");
    // No cast and no field for this view: the lookup exists only to attach the listener, which
    // passes the tapped view to the handler.
    view = finder.findRequiredView(source, R.id.rl_change_test_location, "method 'rl_change_test_location'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_change_test_location(p0);
        }
      });
    // Debouncing ignores a repeat tap that arrives before the first is handled, so one tap on
    // confirm gives one save.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'tv_confirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_confirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_test_time, "method 'rl_change_test_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_change_test_time(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_show_sign_up_time, "method 'rl_show_sign_up_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_show_sign_up_time(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_show_test_time, "method 'rl_show_test_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_show_test_time(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five stored fields are cleared.
    target.tv_test_location = null;
    target.tv_test_time = null;
    target.current_test_info = null;
    target.rl_date_picker = null;
    target.dp_date = null;
  }
}
