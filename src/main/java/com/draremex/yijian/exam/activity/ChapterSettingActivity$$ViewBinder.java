/*
 * Connects the nine view fields of ChapterSettingActivity to views in the given source, and
 * detaches them again. bind looks up each view by its resource id and casts it to the field's
 * type. unbind sets the same nine fields back to null, so the two lists must stay in step whenever
 * a field is added or removed.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class ChapterSettingActivity$$ViewBinder<T extends ChapterSettingActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent instead of returning null, and the quoted
        // field name goes into that failure message; castView reports a view of the wrong type in
        // the same way.
        target.llBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_box, "field 'llBox'"), R.id.ll_box, "field 'llBox'");
        target.default_common_view = (DefaultCommonView) finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'"), R.id.default_common_view, "field 'default_common_view'");
        target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.svBox = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_box, "field 'svBox'"), R.id.sv_box, "field 'svBox'");
        target.tvExamEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_empty, "field 'tvExamEmpty'"), R.id.tv_exam_empty, "field 'tvExamEmpty'");
        target.tvExamCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_count, "field 'tvExamCount'"), R.id.tv_exam_count, "field 'tvExamCount'");
        target.tvChapterSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_save, "field 'tvChapterSave'"), R.id.tv_chapter_save, "field 'tvChapterSave'");
        target.pbLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
        target.tvErrorNetwork = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_network, "field 'tvErrorNetwork'"), R.id.tv_error_network, "field 'tvErrorNetwork'");

    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's hold on its views, so the activity must not
        // touch these fields after this call.
        target.llBox = null;
        target.default_common_view = null;
        target.ivClose = null;
        target.svBox = null;
        target.tvExamEmpty = null;
        target.tvExamCount = null;
        target.tvChapterSave = null;
        target.pbLoading = null;
        target.tvErrorNetwork = null;
    }
}
