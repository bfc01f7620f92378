/*
 * Binds the TitleBar tb for BaseTitleActivityForVideo and nulls it on unbind; it implements the
 * binder directly and calls no parent binder, so tb is the only view it binds.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

public class BaseTitleActivityForVideo$$ViewBinder<T extends com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
  }
}
