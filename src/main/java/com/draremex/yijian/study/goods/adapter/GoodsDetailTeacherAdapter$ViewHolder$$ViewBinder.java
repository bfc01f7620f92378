/*
 * Wires the three teacher-row views of GoodsDetailTeacherAdapter.ViewHolder to its fields by
 * resource id. ButterKnife.bind in the holder's constructor reaches this binder, and unbind clears
 * the same fields.
 */
package com.draremex.yijian.study.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailTeacherAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a row layout lacking one of these ids fails binding
   * with the quoted field name before any cast runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.civ_teacher_img, "field 'civ_teacher_img'");
    target.civ_teacher_img = finder.castView(view, R.id.civ_teacher_img, "field 'civ_teacher_img'");
    view = finder.findRequiredView(source, R.id.tv_teacher_info, "field 'tv_teacher_info'");
    target.tv_teacher_info = finder.castView(view, R.id.tv_teacher_info, "field 'tv_teacher_info'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_teacher_name = null;
    target.civ_teacher_img = null;
    target.tv_teacher_info = null;
  }
}
