/*
 * Finds the nine views of one video row in its layout, stores each in the matching holder field,
 * and clears them all on unbind. findRequiredView fails when an id is absent, and castView fails
 * when the view's type does not match the field. Each names the field in its error.
 */
package com.draremex.yijian.study.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailCourseVideoChildAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseVideoChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Lookups run in field order, so a failure reports the first missing or mistyped view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.day_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_day, "field 'day_time'"), R.id.id_course_time_day, "field 'day_time'");
        target.hour_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_hour, "field 'hour_time'"), R.id.id_course_time_hour, "field 'hour_time'");
        target.course_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'"), R.id.id_course_name, "field 'course_name'");
        target.course_teacher_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_teacher_name, "field 'course_teacher_name'"), R.id.id_course_teacher_name, "field 'course_teacher_name'");
        target.tv_course_position = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_position, "field 'tv_course_position'"), R.id.tv_course_position, "field 'tv_course_position'");
        // Both containers are cast to LinearLayout, so changing either one in the layout to
        // another container type breaks binding.
        target.in_live_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_in_live, "field 'in_live_layout'"), R.id.id_in_live, "field 'in_live_layout'");
        target.look_sp_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_look_sp, "field 'look_sp_layout'"), R.id.id_look_sp, "field 'look_sp_layout'");
        target.live_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_live_status, "field 'live_status'"), R.id.id_live_status, "field 'live_status'");
        // name_lv is bound from id_name_ll as a TextView, so the layout must declare that id on a
        // TextView.
        target.name_lv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_name_ll, "field 'name_lv'"), R.id.id_name_ll, "field 'name_lv'");
    }

    @Override public void unbind(T target) {
        // After unbind every field is null, so holder code running later must not touch these
        // views.
        target.day_time = null;
        target.hour_time = null;
        target.course_name = null;
        target.course_teacher_name = null;
        target.tv_course_position = null;
        target.in_live_layout = null;
        target.look_sp_layout = null;
        target.live_status = null;
        target.name_lv = null;
    }
}
