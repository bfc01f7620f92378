/*
 * Connects the exam report screen's fields to its layout views and its four click handlers through
 * Butterknife. bind looks up each view in source by id, casts it to the field's type and assigns
 * it to target; for the error, all, close and again views it also installs a listener that calls
 * the matching handler on target. unbind clears the same fields, so it is meant to run after bind,
 * once the screen no longer uses its views.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ExaminationReportActivityForKhzy$$ViewBinder<T extends ExaminationReportActivityForKhzy> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not present in source, and the quoted description names
   * the field in that failure. castView converts the found view to the declared type of the target
   * field, for example TreeView for bc_count.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_count, "field 'bc_count'");
    target.bc_count = finder.castView(view, R.id.bc_count, "field 'bc_count'");
    view = finder.findRequiredView(source, R.id.exam_report_score, "field 'exam_report_score'");
    target.exam_report_score = finder.castView(view, R.id.exam_report_score, "field 'exam_report_score'");
    view = finder.findRequiredView(source, R.id.exam_report_tv_all, "field 'exam_report_tv_all'");
    target.exam_report_tv_all = finder.castView(view, R.id.exam_report_tv_all, "field 'exam_report_tv_all'");
    view = finder.findRequiredView(source, R.id.exam_report_tv_right, "field 'exam_report_tv_right'");
    target.exam_report_tv_right = finder.castView(view, R.id.exam_report_tv_right, "field 'exam_report_tv_right'");
    view = finder.findRequiredView(source, R.id.exam_report_tv_rate, "field 'exam_report_tv_rate'");
    target.exam_report_tv_rate = finder.castView(view, R.id.exam_report_tv_rate, "field 'exam_report_tv_rate'");
    view = finder.findRequiredView(source, R.id.exam_report_tv_jy1, "field 'exam_report_tv_jy1'");
    target.exam_report_tv_jy1 = finder.castView(view, R.id.exam_report_tv_jy1, "field 'exam_report_tv_jy1'");
    view = finder.findRequiredView(source, R.id.exam_report_ll_jy1, "field 'exam_report_ll_jy1'");
    target.exam_report_ll_jy1 = finder.castView(view, R.id.exam_report_ll_jy1, "field 'exam_report_ll_jy1'");
    view = finder.findRequiredView(source, R.id.exam_report_tv_jy2_num, "field 'exam_report_tv_jy2_num'");
    target.exam_report_tv_jy2_num = finder.castView(view, R.id.exam_report_tv_jy2_num, "field 'exam_report_tv_jy2_num'");
    // For the four clickable views, the description names both the field and the handler method,
    // because the same lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.exam_report_bt_error, "field 'exam_report_bt_error' and method 'OnClickError'");
    target.exam_report_bt_error = finder.castView(view, R.id.exam_report_bt_error, "field 'exam_report_bt_error'");
    // The anonymous listener holds the final target and calls its handler; Butterknife's
    // debouncing listener drops rapid repeat clicks, so one tap does not run OnClickError twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickError();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_report_bt_all, "field 'exam_report_bt_all' and method 'OnClickAll'");
    target.exam_report_bt_all = finder.castView(view, R.id.exam_report_bt_all, "field 'exam_report_bt_all'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickAll();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_report_iv_close, "field 'exam_report_iv_close' and method 'OnClickClose'");
    target.exam_report_iv_close = finder.castView(view, R.id.exam_report_iv_close, "field 'exam_report_iv_close'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickClose();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_report_bt_again, "field 'exam_report_bt_again' and method 'OnClickAgain'");
    target.exam_report_bt_again = finder.castView(view, R.id.exam_report_bt_again, "field 'exam_report_bt_again'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickAgain();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");
  }

  /**
   * Nulls each of the thirteen fields that bind assigned, so target holds no view references
   * afterward; code that runs later must not read these fields.
   */
  @Override public void unbind(final T target) {
    target.bc_count = null;
    target.exam_report_score = null;
    target.exam_report_tv_all = null;
    target.exam_report_tv_right = null;
    target.exam_report_tv_rate = null;
    target.exam_report_tv_jy1 = null;
    target.exam_report_ll_jy1 = null;
    target.exam_report_tv_jy2_num = null;
    target.exam_report_bt_error = null;
    target.exam_report_bt_all = null;
    target.exam_report_iv_close = null;
    target.exam_report_bt_again = null;
    target.tvTotalScore = null;
  }
}
