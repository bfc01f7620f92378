/*
 * Binds the multi-choice question fragment's ten view fields to views looked up by id in the
 * source, and clears them again. bind finds each required view through the Finder, casts it to the
 * field's declared type and assigns it to the target; the string passed with each id names the
 * field for the error raised when that id is absent from the layout. The commit button also gets a
 * click listener that calls the fragment's commit method. unbind nulls every field that bind set,
 * so the fragment's views are usable only between the two calls.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class SubjectFragmentForMultri$$ViewBinder<T extends SubjectFragmentForMultri> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
    view = finder.findRequiredView(source, R.id.subject_optionview, "field 'subjectOptionview'");
    target.subjectOptionview = finder.castView(view, R.id.subject_optionview, "field 'subjectOptionview'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // The listener goes on the same view just stored in tvCommit, and ButterKnife's debouncing
    // listener ignores rapid repeat taps, so one tap leads to one call of commit.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
    view = finder.findRequiredView(source, R.id.isright, "field 'isright'");
    target.isright = finder.castView(view, R.id.isright, "field 'isright'");
    view = finder.findRequiredView(source, R.id.right_answer, "field 'rightAnswer'");
    target.rightAnswer = finder.castView(view, R.id.right_answer, "field 'rightAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_wzjx, "field 'tvWzjx'");
    target.tvWzjx = finder.castView(view, R.id.tv_wzjx, "field 'tvWzjx'");
    view = finder.findRequiredView(source, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    target.llWzjiexi = finder.castView(view, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    view = finder.findRequiredView(source, R.id.subject_ll_inner, "field 'subjectLlInner'");
    target.subjectLlInner = finder.castView(view, R.id.subject_ll_inner, "field 'subjectLlInner'");
  }

  /**
   * Clears exactly the ten fields assigned in bind, so the fragment keeps no view references once
   * its view is torn down.
   */
  @Override public void unbind(T target) {
    target.subjectTitle = null;
    target.subjectOptionview = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
    target.subjectLlInner = null;
  }
}
