/*
 * Fills the order screen's four view fields from views looked up by id in the source, and clears
 * them on unbind. Each lookup is required, so bind fails if the inflated layout lacks any of the
 * four ids or if a view's type does not match its field.
 */
package com.draremex.yijian.study.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class StudyMyOrderActivity$$ViewBinder<T extends StudyMyOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.llNoOrder = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder'"), R.id.ll_no_order, "field 'llNoOrder'");
    target.default_common_view = finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'"), R.id.default_common_view, "field 'default_common_view'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so the activity no longer holds its view references.
    target.backIv = null;
    target.listView = null;
    target.llNoOrder = null;
    target.default_common_view = null;
  }
}
