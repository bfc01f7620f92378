/*
 * Fills each view field of the course-list ViewHolder from the inflated row, and clears them again
 * in unbind. ButterKnife.bind in the ViewHolder constructor runs bind with the row as the source.
 * Each pair of lines looks up a required id and casts the view to the field's declared type. If
 * the layout lacks any of the eight ids, or gives one a different widget type, binding fails with
 * the quoted field description.
 */
package com.draremex.yijian.study.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailCourseAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same id and description go to castView, so a type mismatch also names the field.
    view = finder.findRequiredView(source, R.id.id_course_time_day, "field 'day_time'");
    target.day_time = finder.castView(view, R.id.id_course_time_day, "field 'day_time'");
    view = finder.findRequiredView(source, R.id.id_course_time_hour, "field 'hour_time'");
    target.hour_time = finder.castView(view, R.id.id_course_time_hour, "field 'hour_time'");
    view = finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'");
    target.course_name = finder.castView(view, R.id.id_course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    target.course_teacher_name = finder.castView(view, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_course_position, "field 'tv_course_position'");
    target.tv_course_position = finder.castView(view, R.id.tv_course_position, "field 'tv_course_position'");
    view = finder.findRequiredView(source, R.id.id_in_live, "field 'in_live_layout'");
    target.in_live_layout = finder.castView(view, R.id.id_in_live, "field 'in_live_layout'");
    view = finder.findRequiredView(source, R.id.id_look_sp, "field 'look_sp_layout'");
    target.look_sp_layout = finder.castView(view, R.id.id_look_sp, "field 'look_sp_layout'");
    view = finder.findRequiredView(source, R.id.id_live_status, "field 'live_status'");
    target.live_status = finder.castView(view, R.id.id_live_status, "field 'live_status'");
  }

  /**
   * Nulls all eight fields in the order bind filled them, so the holder no longer refers to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
    target.in_live_layout = null;
    target.look_sp_layout = null;
    target.live_status = null;
  }
}
