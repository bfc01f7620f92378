/*
 * Looks up each view the change-exam screen needs in the given source and stores it in the
 * matching field of the target activity. It also sends clicks on the two rows, the confirm button
 * and both radio buttons to the target's single onClick. bind runs the parent binder first, so
 * inherited fields are filled before this screen's own. unbind clears the same eight fields after
 * the parent has cleared its fields.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ChangeExamActivity$$ViewBinder<T extends ChangeExamActivity> extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for each view that needs both a field and a listener, because the
    // listener is attached to the view just found.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field or method that needed it, so a layout missing any of these ids stops binding
    // here.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.rl_change_exam_city, "field 'rlChangeExamCity' and method 'onClick'");
    target.rlChangeExamCity = finder.castView(view, R.id.rl_change_exam_city, "field 'rlChangeExamCity'");
    // The debouncing listener drops a second click that arrives before its queued re-enable has
    // run, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_exam_time, "field 'rlChangeExamTime' and method 'onClick'");
    target.rlChangeExamTime = finder.castView(view, R.id.rl_change_exam_time, "field 'rlChangeExamTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change_exam_ok, "field 'btnChangeExamOk' and method 'onClick'");
    target.btnChangeExamOk = finder.castView(view, R.id.btn_change_exam_ok, "field 'btnChangeExamOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The two text views only display values, so they get a field but no listener and are cast
    // straight from the lookup.
    target.tvChangeExamCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_exam_city, "field 'tvChangeExamCity'"), R.id.tv_change_exam_city, "field 'tvChangeExamCity'");
    target.tvChangeExamTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_exam_time, "field 'tvChangeExamTime'"), R.id.tv_change_exam_time, "field 'tvChangeExamTime'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Every field that bind assigned is nulled here, so the activity keeps no views after
    // unbinding; adding a @Bind field means adding a line to both methods.
    target.tb = null;
    target.rlChangeExamCity = null;
    target.rlChangeExamTime = null;
    target.btnChangeExamOk = null;
    target.radioAccountingExam = null;
    target.radioPrimaryExam = null;
    target.tvChangeExamCity = null;
    target.tvChangeExamTime = null;
  }
}
