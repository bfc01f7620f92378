/*
 * Binds the single back-button field of ExamIntelligentActivity for ButterKnife. bind finds the
 * iv_left_button view in the source and casts it into backIv, and unbind sets backIv back to null.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamIntelligentActivity$$ViewBinder<T extends com.draremex.yijian.exam.activity.ExamIntelligentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    }

    @Override
    public void unbind(T target) {
        target.backIv = null;
    }
}
