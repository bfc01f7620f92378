/*
 * Looks up five required views by id in the source, casts each one to the type of the matching
 * field on the target activity and stores it there, while unbind sets the same five fields back to
 * null.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamTrueAndSimulationActivity$$ViewBinder<T extends ExamTrueAndSimulationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids stops binding at that lookup
   * with an error naming the quoted field. castView takes its result type from the declared type
   * of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.tv_true_exam = null;
    target.tv_simulation_exam = null;
    target.vp_exam_root = null;
    target.mTvTruePracticeHistory = null;
  }
}
