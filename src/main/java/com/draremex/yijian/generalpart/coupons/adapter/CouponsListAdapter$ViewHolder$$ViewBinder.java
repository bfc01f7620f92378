/*
 * Wires each of the ten view fields of a coupon list row holder to its child view by resource id,
 * and clears those fields again. bind looks up each id in the given source with findRequiredView
 * and assigns the result through castView, which casts the view to the field's declared type.
 * unbind sets all ten fields to null, so the holder no longer references the row's views.
 * ButterKnife.bind in the holder's constructor is the call that reaches bind.
 */
package com.draremex.yijian.generalpart.coupons.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CouponsListAdapter$ViewHolder$$ViewBinder<T extends CouponsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view that must be present under the given id and then assigns it.
   * The quoted field description names the missing or mistyped field in the error that Finder
   * reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_coupon_bg, "field 'iv_coupon_bg'");
    target.iv_coupon_bg = finder.castView(view, R.id.iv_coupon_bg, "field 'iv_coupon_bg'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type, "field 'tv_coupon_type'");
    target.tv_coupon_type = finder.castView(view, R.id.tv_coupon_type, "field 'tv_coupon_type'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    view = finder.findRequiredView(source, R.id.tv_coupon_description, "field 'tv_coupon_description'");
    target.tv_coupon_description = finder.castView(view, R.id.tv_coupon_description, "field 'tv_coupon_description'");
    view = finder.findRequiredView(source, R.id.tv_coupon_limit_time, "field 'tv_coupon_limit_time'");
    target.tv_coupon_limit_time = finder.castView(view, R.id.tv_coupon_limit_time, "field 'tv_coupon_limit_time'");
    view = finder.findRequiredView(source, R.id.tv_use_now, "field 'tv_use_now'");
    target.tv_use_now = finder.castView(view, R.id.tv_use_now, "field 'tv_use_now'");
    // This field is a RelativeLayout rather than a TextView or ImageView, so castView yields the
    // layout type for this id.
    view = finder.findRequiredView(source, R.id.rl_use_now, "field 'rl_use_now'");
    target.rl_use_now = finder.castView(view, R.id.rl_use_now, "field 'rl_use_now'");
    view = finder.findRequiredView(source, R.id.iv_use_now, "field 'iv_use_now'");
    target.iv_use_now = finder.castView(view, R.id.iv_use_now, "field 'iv_use_now'");
    view = finder.findRequiredView(source, R.id.iv_coupon_abnormal, "field 'iv_coupon_abnormal'");
    target.iv_coupon_abnormal = finder.castView(view, R.id.iv_coupon_abnormal, "field 'iv_coupon_abnormal'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so after this call the holder
   * keeps none of the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_coupon_bg = null;
    target.tv_amount = null;
    target.tv_coupon_type = null;
    target.tv_coupon_name = null;
    target.tv_coupon_description = null;
    target.tv_coupon_limit_time = null;
    target.tv_use_now = null;
    target.rl_use_now = null;
    target.iv_use_now = null;
    target.iv_coupon_abnormal = null;
  }
}
