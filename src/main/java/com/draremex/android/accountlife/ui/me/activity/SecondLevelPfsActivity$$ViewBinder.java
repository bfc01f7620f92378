/*
 * Binds the detail-profession screen's list and title bar after the base title-activity binder has
 * run, and clears both fields on unbind. Both ids are required, so a layout missing either one
 * makes findRequiredView throw instead of leaving a field null.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class SecondLevelPfsActivity$$ViewBinder<T extends SecondLevelPfsActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  /**
   * The base fields are released first, then this screen's two view references, so a torn-down
   * activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.listview = null;
    target.tb = null;
  }
}
