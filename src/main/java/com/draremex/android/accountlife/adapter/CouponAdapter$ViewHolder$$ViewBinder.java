/*
 * Fills the seven CouponAdapter.ViewHolder fields for a coupon row from their view ids, casting
 * each view to the field's declared type, and nulls them all on unbind. Every lookup is required,
 * so the row layout must contain every id. That includes the selector check box and the whole-row
 * layout that the adapter uses for clicks.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price_tag, "field 'tvCouponPriceTag'");
    target.tvCouponPriceTag = finder.castView(view, R.id.tv_coupon_price_tag, "field 'tvCouponPriceTag'");
    view = finder.findRequiredView(source, R.id.tv_coupon_state, "field 'tv_coupon_state'");
    target.tv_coupon_state = finder.castView(view, R.id.tv_coupon_state, "field 'tv_coupon_state'");
    view = finder.findRequiredView(source, R.id.tv_coupon_date, "field 'tvCouponDate'");
    target.tvCouponDate = finder.castView(view, R.id.tv_coupon_date, "field 'tvCouponDate'");
    // The selector is cast to the CheckBox type declared on the holder field, so the view at this
    // id must be a CheckBox.
    view = finder.findRequiredView(source, R.id.iv_coupon_selector, "field 'ivCouponSelector'");
    target.ivCouponSelector = finder.castView(view, R.id.iv_coupon_selector, "field 'ivCouponSelector'");
    // The outer layout is bound so that the adapter can attach the row click listener to it.
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'll_whole_layout'");
    target.ll_whole_layout = finder.castView(view, R.id.ll_whole_layout, "field 'll_whole_layout'");
  }

  /**
   * Clearing the fields means the holder no longer refers to the row views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvCouponTitle = null;
    target.tvCouponPrice = null;
    target.tvCouponPriceTag = null;
    target.tv_coupon_state = null;
    target.tvCouponDate = null;
    target.ivCouponSelector = null;
    target.ll_whole_layout = null;
  }
}
