/*
 * Binds the ask-question screen's five layout views into the activity's fields and releases them
 * again. bind fetches each id with findRequiredView and casts it to the field's type, so a missing
 * id or a view of the wrong class fails when binding. unbind nulls the same five fields. That is
 * why the activity's text watcher checks the edit box and counter for null before using them.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.tv_commit_question, "field 'tv_commit_question'");
    target.tv_commit_question = finder.castView(view, R.id.tv_commit_question, "field 'tv_commit_question'");
    view = finder.findRequiredView(source, R.id.tv_cannot_ask_question_hint, "field 'tv_cannot_ask_question_hint'");
    target.tv_cannot_ask_question_hint = finder.castView(view, R.id.tv_cannot_ask_question_hint, "field 'tv_cannot_ask_question_hint'");
    view = finder.findRequiredView(source, R.id.et_discribe_question, "field 'et_discribe_question'");
    target.et_discribe_question = finder.castView(view, R.id.et_discribe_question, "field 'et_discribe_question'");
    view = finder.findRequiredView(source, R.id.tv_char_count, "field 'tv_char_count'");
    target.tv_char_count = finder.castView(view, R.id.tv_char_count, "field 'tv_char_count'");
  }

  /**
   * Clears each field set in bind, so callbacks that run after unbinding see null instead of stale
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_left_button = null;
    target.tv_commit_question = null;
    target.tv_cannot_ask_question_hint = null;
    target.et_discribe_question = null;
    target.tv_char_count = null;
  }
}
