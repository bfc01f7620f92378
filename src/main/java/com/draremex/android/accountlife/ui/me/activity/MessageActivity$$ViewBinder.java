/*
 * Binds the message list view into MessageActivity after the base title binder has run, and clears
 * it again on unbind.
 */
package com.draremex.android.accountlife.ui.me.activity;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so the title bar exists alongside the list.
    super.bind(finder, target, source);

    target.lv_message = finder.castView(finder.findRequiredView(source, R.id.lv_message, "field 'lv_message'"), R.id.lv_message, "field 'lv_message'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_message = null;
  }
}
