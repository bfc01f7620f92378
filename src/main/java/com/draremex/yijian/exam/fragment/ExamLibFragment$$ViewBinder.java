/*
 * Puts the title text, the title bar and the content container from ExamLibFragment's layout into
 * the fragment's fields through ButterKnife, and unbind sets the same three fields to null. bind
 * must run after the layout is inflated and before the fragment reads these fields.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

@SuppressWarnings({ "unchecked", "all" })
public class ExamLibFragment$$ViewBinder<T extends ExamLibFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is missing from the layout,
    // and castView does the same when the view has another type.
    view = finder.findRequiredView(source, R.id.tv_exam_change, "field 'tvExamChange'");
    target.tvExamChange = (TextView) finder.castView(view, R.id.tv_exam_change, "field 'tvExamChange'");
    view = finder.findRequiredView(source, R.id.rl_exam_home_title, "field 'rlExamHomeTitle'");
    target.rlExamHomeTitle = (RelativeLayout) finder.castView(view, R.id.rl_exam_home_title, "field 'rlExamHomeTitle'");
    view = finder.findRequiredView(source, R.id.fl_exam_home_content, "field 'mFlExamHomeContent'");
    target.mFlExamHomeContent = (FrameLayout) finder.castView(view, R.id.fl_exam_home_content, "field 'mFlExamHomeContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvExamChange = null;
    target.rlExamHomeTitle = null;
    target.mFlExamHomeContent = null;
  }
}
