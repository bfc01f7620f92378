/*
 * Binds the four views that YhjfActivity declares with @Bind, after the parent binder has bound
 * the base title screen's views. bind finds each required view by id in the source, casts it to
 * the field's type and stores it on the target. unbind lets the parent clear its fields first,
 * then nulls the same four fields. The quoted string names the field in the error ButterKnife
 * raises when an id is missing.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.CustomExpandableListView;
import com.draremex.android.accountlife.view.TitleBar;

public class YhjfActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.YhjfActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields inherited from the base title activity are set
    // before this class's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.ex, "field 'ex'");
    target.ex = finder.castView(view, R.id.ex, "field 'ex'");
    view = finder.findRequiredView(source, R.id.ll_lower_part, "field 'llLowerPart'");
    target.llLowerPart = finder.castView(view, R.id.ll_lower_part, "field 'llLowerPart'");
    view = finder.findRequiredView(source, R.id.ll_backgroud, "field 'llBackgroud'");
    target.llBackgroud = finder.castView(view, R.id.ll_backgroud, "field 'llBackgroud'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.ex = null;
    target.llLowerPart = null;
    target.llBackgroud = null;
  }
}
