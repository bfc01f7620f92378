/*
 * Fills the pay-success screen's seven view fields from views found by id in the source, and
 * clears them on unbind. bind runs against an already inflated layout. A missing id, or a view
 * whose type differs from its field, makes the required lookup fail, and the quoted field name is
 * what the failure message reports.
 */
package com.draremex.yijian.study.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class StudyPaySuccessActivity$$ViewBinder<T extends StudyPaySuccessActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.rl_top_left_click_area = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'"), R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.iv_left_button = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'"), R.id.iv_left_button, "field 'iv_left_button'");
    target.tv_payed = finder.castView((View) finder.findRequiredView(source, R.id.tv_payed, "field 'tv_payed'"), R.id.tv_payed, "field 'tv_payed'");
    target.ll_has_address = finder.castView((View) finder.findRequiredView(source, R.id.ll_has_address, "field 'll_has_address'"), R.id.ll_has_address, "field 'll_has_address'");
    target.tv_go_home = finder.castView((View) finder.findRequiredView(source, R.id.tv_go_home, "field 'tv_go_home'"), R.id.tv_go_home, "field 'tv_go_home'");
    target.tv_go_order_list = finder.castView((View) finder.findRequiredView(source, R.id.tv_go_order_list, "field 'tv_go_order_list'"), R.id.tv_go_order_list, "field 'tv_go_order_list'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields that bind set, so no view stays referenced after the activity
    // lets go of its layout.
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_payed = null;
    target.ll_has_address = null;
    target.tv_go_home = null;
    target.tv_go_order_list = null;
  }
}
