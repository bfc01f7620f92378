/*
 * Binds the 28 view fields of StudyPayActivity to views in a layout and clears them again. bind
 * looks each id up through the ButterKnife Finder from the given source, casts the view to the
 * field's declared type and stores it on the target. unbind sets those same fields back to null.
 * The two methods are paired, so a view field added to the activity needs a line in both.
 */
package com.draremex.yijian.study.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Typed on T extends StudyPayActivity so one binder serves the activity and any subclass; it
 * writes the package-visible fields directly.
 */
public class StudyPayActivity$$ViewBinder<T extends StudyPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and it is handed to the Finder unchanged.
   * Lookups run in the order written, and a missing id throws at that point, which leaves every
   * later field unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of calls finds the view, failing if it is absent, then casts it to the type of the
    // field on the left. The quoted text names the field, so a failure message points at that
    // field rather than at the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    // Field names and ids need not match: mIvAddressIcon is bound from iv_address_icon, and the
    // description string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.iv_address_icon, "field 'mIvAddressIcon'");
    target.mIvAddressIcon = finder.castView(view, R.id.iv_address_icon, "field 'mIvAddressIcon'");
    view = finder.findRequiredView(source, R.id.iv_arrows_icon, "field 'mIvArrowsIcon'");
    target.mIvArrowsIcon = finder.castView(view, R.id.iv_arrows_icon, "field 'mIvArrowsIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'mTvUserAddress'");
    target.mTvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'mTvUserAddress'");
    view = finder.findRequiredView(source, R.id.rl_user_address_info, "field 'mRlUserAddressInfo'");
    target.mRlUserAddressInfo = finder.castView(view, R.id.rl_user_address_info, "field 'mRlUserAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_no_address_hint, "field 'mTvNoAddressHint'");
    target.mTvNoAddressHint = finder.castView(view, R.id.tv_no_address_hint, "field 'mTvNoAddressHint'");
    view = finder.findRequiredView(source, R.id.rl_address_root, "field 'mRlAddressRoot'");
    target.mRlAddressRoot = finder.castView(view, R.id.rl_address_root, "field 'mRlAddressRoot'");
    // tv_end_time comes from id_end_time and iv_addr from id_img_addr, so renaming a layout id
    // means changing the id here while the field name stays.
    view = finder.findRequiredView(source, R.id.id_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.id_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.id_img_addr, "field 'iv_addr'");
    target.iv_addr = finder.castView(view, R.id.id_img_addr, "field 'iv_addr'");
    view = finder.findRequiredView(source, R.id.id_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.id_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'");
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'");
    view = finder.findRequiredView(source, R.id.id_weixin_pay, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.id_weixin_pay, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
    target.iv_zhifubao = finder.castView(view, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
    view = finder.findRequiredView(source, R.id.id_study_pay_all_price, "field 'tv_pay_all_price'");
    target.tv_pay_all_price = finder.castView(view, R.id.id_study_pay_all_price, "field 'tv_pay_all_price'");
    view = finder.findRequiredView(source, R.id.id_study_pay_coupon_use_num, "field 'tv_pay_coupon_num'");
    target.tv_pay_coupon_num = finder.castView(view, R.id.id_study_pay_coupon_use_num, "field 'tv_pay_coupon_num'");
    view = finder.findRequiredView(source, R.id.id_study_pay_coupon_price, "field 'tv_pay_coupon_price'");
    target.tv_pay_coupon_price = finder.castView(view, R.id.id_study_pay_coupon_price, "field 'tv_pay_coupon_price'");
    view = finder.findRequiredView(source, R.id.id_study_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.id_study_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.id_study_pay_choose_coupons_layout, "field 'choose_coupons_layout'");
    target.choose_coupons_layout = finder.castView(view, R.id.id_study_pay_choose_coupons_layout, "field 'choose_coupons_layout'");
    view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    target.tv_total_price_integer = finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    target.tv_total_price_decimal = finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    target.tv_total_price_dot = finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
    target.tv_purchase = finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
    // default_common_view is cast to DefaultCommonView, so the layout element with this id must be
    // of that type or the cast fails.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  /**
   * Nulls the same 28 fields that bind set, dropping the activity's references to its views. No
   * view is touched or detached here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.mIvAddressIcon = null;
    target.mIvArrowsIcon = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mRlUserAddressInfo = null;
    target.mTvNoAddressHint = null;
    target.mRlAddressRoot = null;
    target.tv_end_time = null;
    target.iv_addr = null;
    target.tv_goods_name = null;
    target.ll_wechat = null;
    target.ll_alipay = null;
    target.iv_wxpay = null;
    target.iv_zhifubao = null;
    target.tv_pay_all_price = null;
    target.tv_pay_coupon_num = null;
    target.tv_pay_coupon_price = null;
    target.tv_pay_price = null;
    target.choose_coupons_layout = null;
    target.tv_total_price_integer = null;
    target.tv_total_price_decimal = null;
    target.tv_total_price_dot = null;
    target.tv_purchase = null;
    target.default_common_view = null;
  }
}
