/*
 * Binds the paper list screen's title bar and list view. It runs the parent title screen's binding
 * first and then assigns this screen's two fields.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class KhzyListActivity$$ViewBinder<T extends KhzyListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(final T target) {
    // The parent unbinds its own fields first, then the two fields set in bind are cleared.
    super.unbind(target);

    target.tb = null;
    target.listview = null;
  }
}
