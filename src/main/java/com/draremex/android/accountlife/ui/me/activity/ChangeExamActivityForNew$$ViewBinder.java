/*
 * Binds the newer exam-choice screen's title bar, three exam radio buttons and web view into the
 * target activity's fields. It sends clicks on the radios and the confirm button to the activity's
 * single onClick. The confirm button gets a listener but no field, so unbind clears only the five
 * fields that bind assigns, after the parent has cleared its own.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ChangeExamActivityForNew$$ViewBinder<T extends ChangeExamActivityForNew> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused so each listener is attached to the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.radio_accounting_exam, "field 'radioAccountingExam' and method 'onClick'");
    target.radioAccountingExam = finder.castView(view, R.id.radio_accounting_exam, "field 'radioAccountingExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_primary_exam, "field 'radioPrimaryExam' and method 'onClick'");
    target.radioPrimaryExam = finder.castView(view, R.id.radio_primary_exam, "field 'radioPrimaryExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third radio is wired the same way as the other two; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.radio_cpa_exam, "field 'radioCpaExam' and method 'onClick'");
    target.radioCpaExam = finder.castView(view, R.id.radio_cpa_exam, "field 'radioCpaExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The web view is only looked up and cast here; the activity sets up its client and settings.
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    // No field holds this button; only its click listener refers to it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_change_exam_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.radioAccountingExam = null;
    target.radioPrimaryExam = null;
    target.radioCpaExam = null;
    target.webView = null;
  }
}
