/*
 * Binds the choose-area screen's list, location label and title bar onto its fields after the
 * parent binder has bound its own views, and clears them again after the parent's unbind. Each
 * lookup is required, so a layout missing any of the three ids fails at bind time, with the quoted
 * field name in the error message.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class ChosetestareaActivity$$ViewBinder<T extends ChosetestareaActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    target.elv = finder.castView(view, R.id.elv, "field 'elv'");
    view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity'");
    target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.elv = null;
    target.locationCity = null;
    target.tb = null;
  }
}
