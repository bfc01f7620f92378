/*
 * Binds each view field of NewStudyReportActivity to its layout view by id and attaches click
 * listeners to four of those views. It extends the base video binder so the parent's fields are
 * handled before this class's own. bind looks up every view in source through the finder, casts it
 * to the field's type and stores it on target. unbind clears the same set of fields. The two
 * methods must name the same fields, so adding or removing a bound view means editing both.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;
import com.draremex.android.accountlife.view.TitleBar;

public class NewStudyReportActivity$$ViewBinder<T extends NewStudyReportActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first so the fields declared by BaseTitleActivityForVideo are filled
    // before the report-specific ones. Without this call those fields would stay null.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView fails with the given description text when the id is absent
    // from source, so every id listed here must exist in the layout. castView then converts the
    // view to the field's declared type and fails with the same text on a type mismatch.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
    view = finder.findRequiredView(source, R.id.studyreport_lv, "field 'studyreport_lv'");
    target.studyreport_lv = finder.castView(view, R.id.studyreport_lv, "field 'studyreport_lv'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    target.studyreport_ll_title = finder.castView(view, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    // The description names both the field and the click method, so a lookup failure reports both.
    view = finder.findRequiredView(source, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx' and method 'ctjxOnclick'");
    target.studyreport_tv_ctjx = finder.castView(view, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx'");
    // The listener receives this binder and the target activity. The same pattern repeats for the
    // qbjx tab, the retry button and the home button, each bound right after its view is stored.
    view.setOnClickListener(
      new CtjxClickListener(this, target));
    view = finder.findRequiredView(source, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx' and method 'qbjxOnclick'");
    target.studyreport_tv_qbjx = finder.castView(view, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx'");
    view.setOnClickListener(
      new QbjxClickListener(this, target));
    view = finder.findRequiredView(source, R.id.studyreport_view_qbjx, "field 'studyreport_view_qbjx'");
    // These two fields are plain View, so the looked-up view is stored directly without castView.
    target.studyreport_view_qbjx = view;
    view = finder.findRequiredView(source, R.id.studyreport_view_ctjx, "field 'studyreport_view_ctjx'");
    target.studyreport_view_ctjx = view;
    view = finder.findRequiredView(source, R.id.subject_bt_again, "field 'subject_bt_again' and method 'DoAgainEaxms'");
    target.subject_bt_again = finder.castView(view, R.id.subject_bt_again, "field 'subject_bt_again'");
    view.setOnClickListener(
      new DoAgainClickListener(this, target));
    view = finder.findRequiredView(source, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    target.studyreport_tv_rightknow = finder.castView(view, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    target.studyreport_tv_errorknow = finder.castView(view, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    target.studyreport_tv_rate = finder.castView(view, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    view = finder.findRequiredView(source, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome' and method 'OnClickGoHome'");
    target.studyreport_bt_gohome = finder.castView(view, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome'");
    view.setOnClickListener(
      new GoHomeClickListener(this, target));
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

  @Override public void unbind(T target) {
    // After the parent clears its own fields, each field bound above is set to null so the
    // activity holds no view references once unbinding is done.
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
