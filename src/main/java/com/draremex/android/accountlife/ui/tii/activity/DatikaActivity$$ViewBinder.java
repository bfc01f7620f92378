/*
 * Binds datika_gv and datika_jiaojuan into the activity after the base title binder runs. It
 * attaches a click listener to datika_jiaojuan for the handler named OnClickJiaoJuan. unbind
 * clears both fields after the base class unbinds. A missing id makes findRequiredView fail with
 * the quoted field name.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class DatikaActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.DatikaActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.datika_gv, "field 'datika_gv'");
    target.datika_gv = finder.castView(view, R.id.datika_gv, "field 'datika_gv'");
    view = finder.findRequiredView(source, R.id.datika_jiaojuan, "field 'datika_jiaojuan' and method 'OnClickJiaoJuan'");
    target.datika_jiaojuan = finder.castView(view, R.id.datika_jiaojuan, "field 'datika_jiaojuan'");
    // The listener goes on the same view whose field was just set, since its description also
    // names the method.
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.datika_gv = null;
    target.datika_jiaojuan = null;
  }
}
