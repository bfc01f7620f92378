/*
 * Looks up the required R.id.tb view in the source, assigns it as a TitleBar to the target's tb
 * field, and clears that field on unbind; BaseAdjustActivity's binder builds on this one.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

public class BaseTitleActivity$$ViewBinder<T extends BaseTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.<TitleBar>castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
  }
}
