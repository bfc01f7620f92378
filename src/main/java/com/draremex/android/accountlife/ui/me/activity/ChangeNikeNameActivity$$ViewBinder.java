/*
 * Fills ChangeNikeNameActivity's title bar field tb and nickname input cetNikename from the layout
 * after the base fields are bound, failing if either id is absent; unbind nulls both after the
 * base unbind.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ChangeNikeNameActivity$$ViewBinder<T extends ChangeNikeNameActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.cet_nikename, "field 'cetNikename'");
    target.cetNikename = finder.castView(view, R.id.cet_nikename, "field 'cetNikename'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.cetNikename = null;
  }
}
