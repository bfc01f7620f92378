/*
 * Connects ExamErrorAndCollectionActivity's view fields to the views in its layout, and releases
 * them again. bind looks up each id in source and casts the view to the field's declared type.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.draremex.yijian.exam.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamErrorAndCollectionActivity$$ViewBinder<T extends ExamErrorAndCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source. castView fails when the view's type does not match the field, so layout ids and field
   * types must stay in step.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_true_exam, "field 'tv_true_exam'");
    target.tv_true_exam = finder.castView(view, R.id.tv_true_exam, "field 'tv_true_exam'");
    view = finder.findRequiredView(source, R.id.tv_simulation_exam, "field 'tv_simulation_exam'");
    target.tv_simulation_exam = finder.castView(view, R.id.tv_simulation_exam, "field 'tv_simulation_exam'");
    view = finder.findRequiredView(source, R.id.vp_exam_root, "field 'vp_exam_root'");
    target.vp_exam_root = finder.castView(view, R.id.vp_exam_root, "field 'vp_exam_root'");
    view = finder.findRequiredView(source, R.id.tv_true_practice_history, "field 'mTvTruePracticeHistory'");
    target.mTvTruePracticeHistory = finder.castView(view, R.id.tv_true_practice_history, "field 'mTvTruePracticeHistory'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.tv_true_exam = null;
    target.tv_simulation_exam = null;
    target.vp_exam_root = null;
    target.mTvTruePracticeHistory = null;
  }
}
