/*
 * Fills ChangePasswordActivity's title bar, current and new password inputs and save button from
 * the layout after the base binder runs, and sends debounced clicks on the save button to
 * savechange; unbind nulls the four fields.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.current_password, "field 'currentPassword'");
    target.currentPassword = finder.castView(view, R.id.current_password, "field 'currentPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newpassword'");
    target.newpassword = finder.castView(view, R.id.new_password, "field 'newpassword'");
    // The save view is both a field and a click target, so it is cast into savechange and also
    // given the listener.
    view = finder.findRequiredView(source, R.id.savechange, "field 'savechange' and method 'savechange'");
    target.savechange = finder.castView(view, R.id.savechange, "field 'savechange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.savechange(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.currentPassword = null;
    target.newpassword = null;
    target.savechange = null;
  }
}
