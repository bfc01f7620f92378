/*
 * Fills the two view fields of an answer sheet cell holder from a source by id, casting each to
 * its declared type, and nulls both on unbind; findRequiredView fails with the quoted field name
 * if either view is absent.
 */
package com.draremex.yijian.exam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class AnswerSheetForLibAdapter$ViewHolder$$ViewBinder<T extends AnswerSheetForLibAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    target.ll_answer_root_box = finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
  }

  @Override
  public void unbind(T target) {
    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
