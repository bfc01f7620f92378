/*
 * Binds AboutmeActivity's title bar view to its tb field after the base binder has bound its own
 * views, and clears that field again on unbind.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class AboutmeActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.AboutmeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no R.id.tb view.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
  }
}
