/*
 * Binds the six views of ExamQuestionZoneActivity for ButterKnife. bind finds each required view
 * by ID in the source and casts it to the declared type of the matching target field. unbind
 * clears all six fields so the activity drops its view references.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamQuestionZoneActivity$$ViewBinder<T extends com.draremex.yijian.exam.activity.ExamQuestionZoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted descriptions appear in the failure message when an ID is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
        target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_question_zone_root, "field 'mLLQuestionZoneRootView'");
        target.mLLQuestionZoneRootView = finder.castView(view, R.id.ll_question_zone_root, "field 'mLLQuestionZoneRootView'");
        // castView casts to the field type, so the refreshLayout view must really be a
        // SmartRefreshLayout and ll_question_zone_root must be a LinearLayout, or the cast fails
        // naming the quoted field.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
        target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    }

    @Override
    public void unbind(T target) {
        target.tv_right_button = null;
        target.backIv = null;
        target.mRecyclerView = null;
        target.mLLQuestionZoneRootView = null;
        target.mRefreshLayout = null;
        target.default_common_view = null;
    }
}
