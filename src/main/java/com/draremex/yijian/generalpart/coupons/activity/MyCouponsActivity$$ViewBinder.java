/*
 * Binds the five view fields of MyCouponsActivity to views found by id in the given source, and
 * clears them again on unbind. bind uses required lookups, so a missing id or a view of the wrong
 * type fails at bind time rather than leaving a null field. unbind nulls the same fields, so the
 * activity stops holding those views after unbinding.
 */
package com.draremex.yijian.generalpart.coupons.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyCouponsActivity$$ViewBinder<T extends com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description is passed only so that an error names the field whose view was
    // missing or could not be cast.
    target.rl_top_left_click_area = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'"), R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.pager_tab_indicator = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.pager_tab_indicator, "field 'pager_tab_indicator'"), R.id.pager_tab_indicator, "field 'pager_tab_indicator'");
    target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    target.default_common_view = (DefaultCommonView) finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'"), R.id.default_common_view, "field 'default_common_view'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field; a field added to bind should also be cleared here.
    target.rl_top_left_click_area = null;
    target.tv_title = null;
    target.pager_tab_indicator = null;
    target.vp = null;
    target.default_common_view = null;
  }
}
