/*
 * Binds SendQuestionsErrorActivity's five error-type radio buttons, the detail field, the submit
 * button and the title bar, after the parent title-activity bindings. Each radio button gets a
 * debounced listener that calls onClick(View) with the clicked button. The submit button calls the
 * no-argument onClick(), so selection and submission go to separate overloads. unbind runs the
 * parent first and then nulls all eight fields.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class SendQuestionsErrorActivity$$ViewBinder<T extends SendQuestionsErrorActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same onClick(View) handler is attached to all five radio buttons, and it tells them
    // apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rb_question_error, "field 'rbQuestionError' and method 'onClick'");
    target.rbQuestionError = finder.castView(view, R.id.rb_question_error, "field 'rbQuestionError'");
    // DebouncingOnClickListener swallows rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_answer_error, "field 'rbAnswerError' and method 'onClick'");
    target.rbAnswerError = finder.castView(view, R.id.rb_answer_error, "field 'rbAnswerError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_analysis_error, "field 'rbAnalysisError' and method 'onClick'");
    target.rbAnalysisError = finder.castView(view, R.id.rb_analysis_error, "field 'rbAnalysisError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_video_error, "field 'rbVideoError' and method 'onClick'");
    target.rbVideoError = finder.castView(view, R.id.rb_video_error, "field 'rbVideoError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_other_error, "field 'rbOtherError' and method 'onClick'");
    target.rbOtherError = finder.castView(view, R.id.rb_other_error, "field 'rbOtherError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // A missing view or one that is not an EditText stops binding with an error naming etDetail.
    view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
    // Submission goes to the no-argument overload, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick();
      }
    });
    // target.tb resolves to the TitleBar field declared in SendQuestionsErrorActivity, because
    // target is typed as that class.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  /**
   * Only the references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rbQuestionError = null;
    target.rbAnswerError = null;
    target.rbAnalysisError = null;
    target.rbVideoError = null;
    target.rbOtherError = null;
    target.etDetail = null;
    target.btnSubmit = null;
    target.tb = null;
  }
}
