/*
 * Binds the exchange detail screen's views onto the activity's fields, after the base title binder
 * has bound its own. Each id is looked up as a required view and cast to the field's type. The
 * exchange and coupon buttons also get click listeners, each built from this binder and the
 * target. unbind runs the base unbind and then nulls the same ten fields, so the activity must not
 * touch them after unbinding.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binding first, so the title bar fields exist before this screen's views are
    // bound.
    super.bind(finder, target, source);

    View view;
    // The found view is kept in a local variable so the same view can be cast into the field and
    // also given the click listener.
    view = finder.findRequiredView(source, R.id.bt_exchange, "field 'bt_exchange' and method 'bt_exchange'");
    target.bt_exchange = finder.castView(view, R.id.bt_exchange, "field 'bt_exchange'");
    // The description string names the method bt_exchange; this listener, built from the binder
    // and the target, is what attaches a click handler to the view.
    view.setOnClickListener(new ExchangeButtonClickListener(this, target));
    target.tv_course_origin = finder.castView(finder.findRequiredView(source, R.id.tv_course_origin, "field 'tv_course_origin'"), R.id.tv_course_origin, "field 'tv_course_origin'");
    target.tv_exchange_price = finder.castView(finder.findRequiredView(source, R.id.tv_exchange_price, "field 'tv_exchange_price'"), R.id.tv_exchange_price, "field 'tv_exchange_price'");
    target.tv_teacher = finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"), R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_platform = finder.castView(finder.findRequiredView(source, R.id.tv_platform, "field 'tv_platform'"), R.id.tv_platform, "field 'tv_platform'");
    target.tv_valid_day = finder.castView(finder.findRequiredView(source, R.id.tv_valid_day, "field 'tv_valid_day'"), R.id.tv_valid_day, "field 'tv_valid_day'");
    target.tv_year = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
    target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.tv_using_method = finder.castView(finder.findRequiredView(source, R.id.tv_using_method, "field 'tv_using_method'"), R.id.tv_using_method, "field 'tv_using_method'");
    // The field is named btcoupons while the id is bt_coupons; the field name is the one the
    // activity reads.
    view = finder.findRequiredView(source, R.id.bt_coupons, "field 'btcoupons' and method 'bt_coupons'");
    target.btcoupons = finder.castView(view, R.id.bt_coupons, "field 'btcoupons'");
    view.setOnClickListener(new CouponButtonClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, then this screen's fields, so nothing bound here stays
    // reachable after unbind.
    super.unbind(target);

    target.bt_exchange = null;
    target.tv_course_origin = null;
    target.tv_exchange_price = null;
    target.tv_teacher = null;
    target.tv_platform = null;
    target.tv_valid_day = null;
    target.tv_year = null;
    target.tv_content = null;
    target.tv_using_method = null;
    target.btcoupons = null;
  }
}
