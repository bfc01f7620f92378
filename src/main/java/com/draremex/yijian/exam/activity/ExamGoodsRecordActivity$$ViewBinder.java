/*
 * Binds the views of ExamGoodsRecordActivity for ButterKnife. bind looks up each required view by
 * ID in the source and casts it into the matching package-visible field of the target. unbind sets
 * the same four fields to null so the target stops referencing those views.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamGoodsRecordActivity$$ViewBinder<T extends com.draremex.yijian.exam.activity.ExamGoodsRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the ID,
        // so every ID bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
        target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
        view = finder.findRequiredView(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'");
        target.llNoPracticeHistory = finder.castView(view, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'");
    }

    @Override
    public void unbind(T target) {
        target.iv_left_button = null;
        target.mRecyclerView = null;
        target.default_common_view = null;
        target.llNoPracticeHistory = null;
    }
}
