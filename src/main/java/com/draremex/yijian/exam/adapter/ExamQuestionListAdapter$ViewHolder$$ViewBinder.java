/*
 * Connects the ten fields of ExamQuestionListAdapter.ViewHolder to views in a question list row,
 * and releases them. bind finds each id with findRequiredView, which reports the quoted field name
 * when the view is absent. Eight results are cast to their field types. The two separator lines
 * are stored as plain View. unbind nulls all ten fields.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamQuestionListAdapter$ViewHolder$$ViewBinder<T extends ExamQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The footer holder never reaches this method, because the ViewHolder constructor returns before
   * binding when it is given the footer view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_content, "field 'mTvQuestionContent'");
    target.mTvQuestionContent = finder.castView(view, R.id.tv_question_content, "field 'mTvQuestionContent'");
    view = finder.findRequiredView(source, R.id.iv_exam_question_icon, "field 'mIvExamQuestionIcon'");
    target.mIvExamQuestionIcon = finder.castView(view, R.id.iv_exam_question_icon, "field 'mIvExamQuestionIcon'");
    view = finder.findRequiredView(source, R.id.rl_course_name, "field 'mRlCourseName'");
    target.mRlCourseName = finder.castView(view, R.id.rl_course_name, "field 'mRlCourseName'");
    view = finder.findRequiredView(source, R.id.civ_teacher_header_icon, "field 'mCivTeacherHeaderIcon'");
    target.mCivTeacherHeaderIcon = finder.castView(view, R.id.civ_teacher_header_icon, "field 'mCivTeacherHeaderIcon'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    target.mTvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    view = finder.findRequiredView(source, R.id.ll_price_root, "field 'mLlPriceRoot'");
    target.mLlPriceRoot = finder.castView(view, R.id.ll_price_root, "field 'mLlPriceRoot'");
    view = finder.findRequiredView(source, R.id.tv_answer_content, "field 'mTvAnswerContent'");
    target.mTvAnswerContent = finder.castView(view, R.id.tv_answer_content, "field 'mTvAnswerContent'");
    view = finder.findRequiredView(source, R.id.ll_item_question_list_root, "field 'mLLItemQuestionListRoot'");
    target.mLLItemQuestionListRoot = finder.castView(view, R.id.ll_item_question_list_root, "field 'mLLItemQuestionListRoot'");
    view = finder.findRequiredView(source, R.id.item_question_list_line, "field 'mItemViewLine'");
    // Both line fields are declared as View, so no cast is needed.
    target.mItemViewLine = view;
    view = finder.findRequiredView(source, R.id.item_question_top_line, "field 'mItemViewTopLine'");
    target.mItemViewTopLine = view;
  }

  @Override public void unbind(T target) {
    target.mTvQuestionContent = null;
    target.mIvExamQuestionIcon = null;
    target.mRlCourseName = null;
    target.mCivTeacherHeaderIcon = null;
    target.mTvTeacherName = null;
    target.mLlPriceRoot = null;
    target.mTvAnswerContent = null;
    target.mLLItemQuestionListRoot = null;
    target.mItemViewLine = null;
    target.mItemViewTopLine = null;
  }
}
