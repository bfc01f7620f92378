/*
 * Fills the view fields of StudyMyModuleActivity from its inflated layout and clears them again.
 * bind looks up each of seventeen fields by its resource ID through the Finder. unbind sets the
 * same seventeen fields back to null. The two methods must stay in step whenever a bound field is
 * added to or removed from the activity.
 */
package com.draremex.yijian.study.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type parameter allows StudyMyModuleActivity or a subclass, and its package-private fields
 * can be assigned directly because both classes share a package.
 */
public class StudyMyModuleActivity$$ViewBinder<T extends StudyMyModuleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these IDs fails here during
     * binding instead of leaving a null field. The quoted field description serves only to name
     * the missing field in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView converts the found View to the field's declared type, here ImageView. An
        // element of another type fails with the same field description in its message.
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.live_list_view = finder.castView((View) finder.findRequiredView(source, R.id.id_module_live_list, "field 'live_list_view'"), R.id.id_module_live_list, "field 'live_list_view'");
        target.video_list_view = finder.castView((View) finder.findRequiredView(source, R.id.id_module_video_list, "field 'video_list_view'"), R.id.id_module_video_list, "field 'video_list_view'");
        target.exam_list_view = finder.castView((View) finder.findRequiredView(source, R.id.lv_course_exam_list, "field 'exam_list_view'"), R.id.lv_course_exam_list, "field 'exam_list_view'");
        target.every_status_view = finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'every_status_view'"), R.id.default_common_view, "field 'every_status_view'");
        target.no_net_error_layout = finder.castView((View) finder.findRequiredView(source, R.id.rl_network_error, "field 'no_net_error_layout'"), R.id.rl_network_error, "field 'no_net_error_layout'");
        target.title_bar_layout = finder.castView((View) finder.findRequiredView(source, R.id.navigation_bar, "field 'title_bar_layout'"), R.id.navigation_bar, "field 'title_bar_layout'");
        target.exam_layout = finder.castView((View) finder.findRequiredView(source, R.id.id_exam_layout, "field 'exam_layout'"), R.id.id_exam_layout, "field 'exam_layout'");
        target.live_layout = finder.castView((View) finder.findRequiredView(source, R.id.id_live_layout, "field 'live_layout'"), R.id.id_live_layout, "field 'live_layout'");
        target.video_layout = finder.castView((View) finder.findRequiredView(source, R.id.id_video_layout, "field 'video_layout'"), R.id.id_video_layout, "field 'video_layout'");
        target.tv_goods_name = finder.castView((View) finder.findRequiredView(source, R.id.id_goods_name, "field 'tv_goods_name'"), R.id.id_goods_name, "field 'tv_goods_name'");
        target.tv_exam_size = finder.castView((View) finder.findRequiredView(source, R.id.id_exam_size, "field 'tv_exam_size'"), R.id.id_exam_size, "field 'tv_exam_size'");
        target.tv_live_size = finder.castView((View) finder.findRequiredView(source, R.id.id_live_size, "field 'tv_live_size'"), R.id.id_live_size, "field 'tv_live_size'");
        target.tv_video_size = finder.castView((View) finder.findRequiredView(source, R.id.id_video_size, "field 'tv_video_size'"), R.id.id_video_size, "field 'tv_video_size'");
        // live_line and video_line are declared as plain View, so a direct cast is enough and
        // castView is not used.
        target.live_line = (View) finder.findRequiredView(source, R.id.id_live_line, "field 'live_line'");
        target.video_line = (View) finder.findRequiredView(source, R.id.id_video_line, "field 'video_line'");
    }

    /**
     * Nulls the seventeen fields that bind assigned, so the activity keeps no references to the
     * views after unbinding. Any later access to these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.backIv = null;
        target.tvTitle = null;
        target.live_list_view = null;
        target.video_list_view = null;
        target.exam_list_view = null;
        target.every_status_view = null;
        target.no_net_error_layout = null;
        target.title_bar_layout = null;
        target.exam_layout = null;
        target.live_layout = null;
        target.video_layout = null;
        target.tv_goods_name = null;
        target.tv_exam_size = null;
        target.tv_live_size = null;
        target.tv_video_size = null;
        target.live_line = null;
        target.video_line = null;
    }
}
