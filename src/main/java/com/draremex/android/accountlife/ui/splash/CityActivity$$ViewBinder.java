/*
 * Binds CityActivity's views on top of what the parent title-activity binder binds. The list and
 * the refresh text are looked up as required views and cast into the target's fields. Clicks on
 * the refresh view call target.refresh() through a debouncing listener. Unbinding lets the parent
 * clear its fields first, then clears these two.
 */
package com.draremex.android.accountlife.ui.splash;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class CityActivity$$ViewBinder<T extends CityActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.refresh();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv = null;
    target.refresh = null;
  }
}
