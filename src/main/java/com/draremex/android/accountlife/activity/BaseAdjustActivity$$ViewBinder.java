/*
 * Binds al_root for BaseAdjustActivity after delegating to the title binder, so tb is bound first
 * and both fields are cleared together on unbind.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AdjustLayout;

public class BaseAdjustActivity$$ViewBinder<T extends BaseAdjustActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The layout must contain R.id.al_root, and castView needs that view to be an AdjustLayout.
    view = finder.findRequiredView(source, R.id.al_root, "field 'al_root'");
    target.al_root = finder.<AdjustLayout>castView(view, R.id.al_root, "field 'al_root'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.al_root = null;
  }
}
