/*
 * Binds the calendar screen's title bar, month label, day grid and two month buttons into the
 * activity's fields. It attaches a click listener to each button for the handlers named
 * ib_last_month and ib_next_month. unbind clears the same five fields after the base class
 * unbinds. Any id missing from the layout makes findRequiredView fail, naming the quoted field.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class CustomCalendarActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.CustomCalendarActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.tv_toady_data, "field 'tvToadyData'");
    target.tvToadyData = finder.castView(view, R.id.tv_toady_data, "field 'tvToadyData'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ib_last_month, "field 'ibLastMonth' and method 'ib_last_month'");
    target.ibLastMonth = finder.castView(view, R.id.ib_last_month, "field 'ibLastMonth'");
    // The previous-month button gets its listener right after its field is set, matching the
    // method named in its description.
    view.setOnClickListener(new PrevMonthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ib_next_month, "field 'ibNextMonth' and method 'ib_next_month'");
    target.ibNextMonth = finder.castView(view, R.id.ib_next_month, "field 'ibNextMonth'");
    view.setOnClickListener(new NextMonthClickListener(this, target));
  }

  /**
   * Nulling the fields lets the activity drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.tvToadyData = null;
    target.gridview = null;
    target.ibLastMonth = null;
    target.ibNextMonth = null;
  }
}
