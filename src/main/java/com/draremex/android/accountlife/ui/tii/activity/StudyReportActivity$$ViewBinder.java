/*
 * Connects the report screen's layout to StudyReportActivity. bind looks up each required view by
 * resource ID in source, casts it to the field's type, stores it on the target, and attaches click
 * listeners that forward to the four handler methods. unbind clears those same fields. Both
 * methods call the parent binder first, so the base activity's views are bound before these and
 * released before these fields are cleared. bind must run before any field or handler on the
 * target is used, and the two methods must cover the same set of fields so none is left holding a
 * view after unbind.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

/**
 * Typed to StudyReportActivity or a subclass so the assignments can reach its package-visible
 * fields and handler methods directly.
 */
public class StudyReportActivity$$ViewBinder<T extends StudyReportActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so one missing ID stops the whole bind with an error
   * quoting the description string, such as "field 'tb'"; no view here is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is found once and then cast, so a layout change that swaps a widget's type fails
    // here during binding rather than later in the activity.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
    view = finder.findRequiredView(source, R.id.studyreport_lv, "field 'studyreport_lv'");
    target.studyreport_lv = finder.castView(view, R.id.studyreport_lv, "field 'studyreport_lv'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    target.studyreport_ll_title = finder.castView(view, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx' and method 'ctjxOnclick'");
    target.studyreport_tv_ctjx = finder.castView(view, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a double tap does not run the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ctjxOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx' and method 'qbjxOnclick'");
    target.studyreport_tv_qbjx = finder.castView(view, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.qbjxOnclick();
      }
    });
    // These two tab indicators are declared as plain View on the activity, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.studyreport_view_qbjx, "field 'studyreport_view_qbjx'");
    target.studyreport_view_qbjx = view;
    view = finder.findRequiredView(source, R.id.studyreport_view_ctjx, "field 'studyreport_view_ctjx'");
    target.studyreport_view_ctjx = view;
    // The description names both the field and the handler, so an error here shows that the button
    // and DoAgainEaxms are tied to the same view.
    view = finder.findRequiredView(source, R.id.subject_bt_again, "field 'subject_bt_again' and method 'DoAgainEaxms'");
    target.subject_bt_again = finder.castView(view, R.id.subject_bt_again, "field 'subject_bt_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View p0
      ) {
        target.DoAgainEaxms();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    target.studyreport_tv_rightknow = finder.castView(view, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    target.studyreport_tv_errorknow = finder.castView(view, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    target.studyreport_tv_rate = finder.castView(view, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    view = finder.findRequiredView(source, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome' and method 'OnClickGoHome'");
    target.studyreport_bt_gohome = finder.castView(view, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View p0
      ) {
        target.OnClickGoHome();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_rl_btns, "field 'studyreport_rl_btns'");
    target.studyreport_rl_btns = finder.castView(view, R.id.studyreport_rl_btns, "field 'studyreport_rl_btns'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_lvs, "field 'studyreport_ll_lvs'");
    target.studyreport_ll_lvs = finder.castView(view, R.id.studyreport_ll_lvs, "field 'studyreport_ll_lvs'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_pass, "field 'studyreport_tv_pass'");
    target.studyreport_tv_pass = finder.castView(view, R.id.studyreport_tv_pass, "field 'studyreport_tv_pass'");
    view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreport_pb'");
    target.studyreport_pb = finder.castView(view, R.id.studyreport_pb, "field 'studyreport_pb'");
    view = finder.findRequiredView(source, R.id.study_report_tv_pb, "field 'study_report_tv_pb'");
    target.study_report_tv_pb = finder.castView(view, R.id.study_report_tv_pb, "field 'study_report_tv_pb'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_d, "field 'studyreportTvD'");
    target.studyreportTvD = finder.castView(view, R.id.studyreport_tv_d, "field 'studyreportTvD'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_g, "field 'studyreportTvG'");
    target.studyreportTvG = finder.castView(view, R.id.studyreport_tv_g, "field 'studyreportTvG'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_top, "field 'studyreportLlTop'");
    target.studyreportLlTop = finder.castView(view, R.id.studyreport_ll_top, "field 'studyreportLlTop'");
    view = finder.findRequiredView(source, R.id.ll_pass, "field 'llPass'");
    target.llPass = finder.castView(view, R.id.ll_pass, "field 'llPass'");
  }

  /**
   * Clears the same fields that bind filled, after the parent releases its own. The click
   * listeners stay attached to the views, but the activity no longer holds references to them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.lookwrong_video = null;
    target.studyreport_lv = null;
    target.studyreport_ll_title = null;
    target.studyreport_tv_ctjx = null;
    target.studyreport_tv_qbjx = null;
    target.studyreport_view_qbjx = null;
    target.studyreport_view_ctjx = null;
    target.subject_bt_again = null;
    target.studyreport_tv_rightknow = null;
    target.studyreport_tv_errorknow = null;
    target.studyreport_tv_rate = null;
    target.studyreport_bt_gohome = null;
    target.studyreport_rl_btns = null;
    target.studyreport_ll_lvs = null;
    target.studyreport_tv_pass = null;
    target.studyreport_pb = null;
    target.study_report_tv_pb = null;
    target.studyreportTvD = null;
    target.studyreportTvG = null;
    target.studyreportLlTop = null;
    target.llPass = null;
  }
}
