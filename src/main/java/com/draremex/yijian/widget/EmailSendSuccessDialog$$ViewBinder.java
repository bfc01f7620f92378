/*
 * Routes taps on the success dialog's three buttons to know, change and resend, each through a
 * debouncing listener. All three ids must exist in the layout or binding fails.
 */
package com.draremex.yijian.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class EmailSendSuccessDialog$$ViewBinder<T extends EmailSendSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reassigned for each button. Every listener captures target rather
    // than view, so the reuse is harmless.
    view = (View) finder.findRequiredView(source, R.id.id_know, "method 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.know(p0);
      }
    });
    // id_change_email is also looked up by findViewById in the dialog itself, so the same view
    // gets both a click binding and a field.
    view = (View) finder.findRequiredView(source, R.id.id_change_email, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.change(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_resend, "method 'resend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.resend(p0);
      }
    });
  }

  /**
   * No fields are bound here, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
