/*
 * Connects ExamErrorCorrectionActivity's ten view fields to views found in source, and clears them
 * again on unbind. The fields cover a row container and a check icon for each of three error
 * types, plus the description box, the character counter and the commit button.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamErrorCorrectionActivity$$ViewBinder<T extends ExamErrorCorrectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if its id is missing or its view type
   * differs from the field type. bt_commit is cast to TextView, so any TextView subclass in the
   * layout fits.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.iv_text_error_type, "field 'mIvTextErrorType'");
    target.mIvTextErrorType = finder.castView(view, R.id.iv_text_error_type, "field 'mIvTextErrorType'");
    // The row containers are RelativeLayouts; in the activity, their clicks, not the icons',
    // select an error type.
    view = finder.findRequiredView(source, R.id.ll_text_error_type, "field 'mLlTextErrorType'");
    target.mLlTextErrorType = finder.castView(view, R.id.ll_text_error_type, "field 'mLlTextErrorType'");
    view = finder.findRequiredView(source, R.id.iv_answer_error_type, "field 'mIvAnswerErrorType'");
    target.mIvAnswerErrorType = finder.castView(view, R.id.iv_answer_error_type, "field 'mIvAnswerErrorType'");
    view = finder.findRequiredView(source, R.id.ll_answer_error_type, "field 'mLlAnswerErrorType'");
    target.mLlAnswerErrorType = finder.castView(view, R.id.ll_answer_error_type, "field 'mLlAnswerErrorType'");
    view = finder.findRequiredView(source, R.id.iv_analyze_error_type, "field 'mIvAnalyzeErrorType'");
    target.mIvAnalyzeErrorType = finder.castView(view, R.id.iv_analyze_error_type, "field 'mIvAnalyzeErrorType'");
    view = finder.findRequiredView(source, R.id.ll_analyze_error_type, "field 'mLlAnalyzeErrorType'");
    target.mLlAnalyzeErrorType = finder.castView(view, R.id.ll_analyze_error_type, "field 'mLlAnalyzeErrorType'");
    view = finder.findRequiredView(source, R.id.tv_character_count, "field 'mTvCharacterCount'");
    target.mTvCharacterCount = finder.castView(view, R.id.tv_character_count, "field 'mTvCharacterCount'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
  }

  /**
   * Nulls exactly the fields set in bind, so after unbind the activity holds no view references,
   * and any later dereference of them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.et_desc = null;
    target.mIvTextErrorType = null;
    target.mLlTextErrorType = null;
    target.mIvAnswerErrorType = null;
    target.mLlAnswerErrorType = null;
    target.mIvAnalyzeErrorType = null;
    target.mLlAnalyzeErrorType = null;
    target.mTvCharacterCount = null;
    target.bt_commit = null;
  }
}
