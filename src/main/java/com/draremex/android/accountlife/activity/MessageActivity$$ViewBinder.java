/*
 * Wires MessageActivity's list field after the parent binder's own bindings, and clears it after
 * the parent's unbind, so the parent runs first in both directions.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with this description if the layout lacks lv_message.
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lv_message'");
    target.lv_message = finder.castView(view, R.id.lv_message, "field 'lv_message'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_message = null;
  }
}
