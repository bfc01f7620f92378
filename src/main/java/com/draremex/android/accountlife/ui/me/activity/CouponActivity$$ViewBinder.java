/*
 * Binds the coupon screen's list, title bar and empty-state text view to its fields after the base
 * binder runs, and nulls those three on unbind; it attaches no click listeners.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class CouponActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.me.activity.CouponActivity> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws if the layout lacks the id, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'");
    target.tvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'tvEmptyText'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvCoupon = null;
    target.tb = null;
    target.tvEmptyText = null;
  }
}
