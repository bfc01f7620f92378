/*
 * Finds each view a course-module row needs in that row's layout and stores it in the matching
 * holder field, then clears all nine fields again on unbind. ButterKnife's findRequiredView fails
 * when the id is absent from the layout, and castView fails when the view is not of the field's
 * type. The quoted field name labels either error.
 */
package com.draremex.yijian.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type parameter T lets the same binder serve the holder class or any subclass of it.
 */
public class GoodsDetailCourseVideoAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each typed field goes through findRequiredView and then castView, so a layout change
        // that drops an id or swaps a widget type breaks at bind time, not at first use.
        target.teacher_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_teacher_img, "field 'teacher_img'"), R.id.id_teacher_img, "field 'teacher_img'");
        target.module_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_module_name, "field 'module_name'"), R.id.id_module_name, "field 'module_name'");
        target.teacher_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_teacher_name, "field 'teacher_name'"), R.id.id_teacher_name, "field 'teacher_name'");
        target.course_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_time, "field 'course_time'"), R.id.id_course_time, "field 'course_time'");
        target.course_hours = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_course_houres, "field 'course_hours'"), R.id.id_course_houres, "field 'course_hours'");
        target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_course_live_list, "field 'listView'"), R.id.lv_course_live_list, "field 'listView'");
        target.iv_to = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_child, "field 'iv_to'"), R.id.id_child, "field 'iv_to'");
        // Fields declared as plain View need no cast, so only the lookup can fail.
        target.live_seleted = (View) finder.findRequiredView(source, R.id.id_selected, "field 'live_seleted'");
        target.line_iv = (View) finder.findRequiredView(source, R.id.id_line_vid, "field 'line_iv'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.teacher_img = null;
        target.module_name = null;
        target.teacher_name = null;
        target.course_time = null;
        target.course_hours = null;
        target.listView = null;
        target.iv_to = null;
        target.live_seleted = null;
        target.line_iv = null;
    }
}
