/*
 * Fills the eight view fields of the module ViewHolder from the inflated module row, and clears
 * them in unbind. Seven fields go through findRequiredView and then castView to their declared
 * widget types. live_seleted is a plain View, so it is assigned without a cast. A layout that
 * lacks any of these ids, or gives one a different widget type, makes binding fail with the quoted
 * field description.
 */
package com.draremex.yijian.study.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailCourseModuleAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_teacher_img, "field 'teacher_img'");
    target.teacher_img = finder.castView(view, R.id.id_teacher_img, "field 'teacher_img'");
    view = finder.findRequiredView(source, R.id.id_module_name, "field 'module_name'");
    target.module_name = finder.castView(view, R.id.id_module_name, "field 'module_name'");
    view = finder.findRequiredView(source, R.id.id_teacher_name, "field 'teacher_name'");
    target.teacher_name = finder.castView(view, R.id.id_teacher_name, "field 'teacher_name'");
    view = finder.findRequiredView(source, R.id.id_course_time, "field 'course_time'");
    target.course_time = finder.castView(view, R.id.id_course_time, "field 'course_time'");
    view = finder.findRequiredView(source, R.id.id_course_houres, "field 'course_hours'");
    target.course_hours = finder.castView(view, R.id.id_course_houres, "field 'course_hours'");
    // listView receives the nested RecyclerView that the module adapter fills with
    // GoodsDetailCourseAdapter rows.
    view = finder.findRequiredView(source, R.id.lv_course_live_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_course_live_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_child, "field 'iv_to'");
    target.iv_to = finder.castView(view, R.id.id_child, "field 'iv_to'");
    view = finder.findRequiredView(source, R.id.id_selected, "field 'live_seleted'");
    target.live_seleted = view;
  }

  /**
   * Drops all eight view references so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.teacher_img = null;
    target.module_name = null;
    target.teacher_name = null;
    target.course_time = null;
    target.course_hours = null;
    target.listView = null;
    target.iv_to = null;
    target.live_seleted = null;
  }
}
