/*
 * Binds the test screen's title bar and city picker after the base binder has run, and sets both
 * fields back to null on unbind. Both ids are required, so a layout missing either one makes the
 * required-view lookup throw.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.CityPickerLayout;
import com.draremex.android.accountlife.view.TitleBar;

public class TestActivityOne$$ViewBinder<T extends TestActivityOne> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.cityPicker, "field 'cityPicker'");
    target.cityPicker = finder.castView(view, R.id.cityPicker, "field 'cityPicker'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.cityPicker = null;
  }
}
