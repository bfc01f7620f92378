/*
 * Binds the answer-sheet screen's four layout views into the activity's fields and releases them
 * again. bind looks each id up with findRequiredView, so a layout that lacks any of these ids
 * fails at bind time rather than leaving a null field; unbind clears the same four fields.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class AnswerSheetForLibActivity$$ViewBinder<T extends AnswerSheetForLibActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    target.tvCommitAnswer = finder.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    view = finder.findRequiredView(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    target.rlAnswerSheet = finder.castView(view, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rlAnswerSheet = null;
  }
}
