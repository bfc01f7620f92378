/*
 * Assigns the score, time, report-link and title TextViews of an exam record row to an
 * ExamGoodsRecordAdapter.ViewHolder and nulls them on unbind. findRequiredView makes bind fail if
 * the row layout lacks any of the four ids, with the quoted field name in the error.
 * onBindViewHolder writes to all four fields, so each one must be bound.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

@SuppressWarnings("unchecked")
public class ExamGoodsRecordAdapter$ViewHolder$$ViewBinder<T extends ExamGoodsRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_do_exam_time, "field 'mTvDoExamTime'");
    target.mTvDoExamTime = finder.castView(view, R.id.tv_do_exam_time, "field 'mTvDoExamTime'");
    view = finder.findRequiredView(source, R.id.tv_to_exam_report, "field 'mTvToExamReport'");
    target.mTvToExamReport = finder.castView(view, R.id.tv_to_exam_report, "field 'mTvToExamReport'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind runs, the holder keeps no reference to the row's views.
    target.mTvScore = null;
    target.mTvDoExamTime = null;
    target.mTvToExamReport = null;
    target.mTvTitle = null;
  }
}
