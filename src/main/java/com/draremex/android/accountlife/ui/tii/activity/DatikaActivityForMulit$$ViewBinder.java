/*
 * Binds datika_gv into the activity's datikaGv field after the base title binder runs, and clears
 * it again on unbind. A missing id makes findRequiredView fail, naming the field. No click
 * listener is wired here, since the activity declares no @OnClick handler.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class DatikaActivityForMulit$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.DatikaActivityForMulit>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.datika_gv, "field 'datikaGv'");
    target.datikaGv = finder.castView(view, R.id.datika_gv, "field 'datikaGv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.datikaGv = null;
  }
}
