/*
 * Connects each view field of PassReportActivity to its view in the layout, and later clears those
 * fields again. bind first lets the base title binder fill its own fields. It then looks up each
 * field's view by id as a required view and casts it to the field's declared type. Three of the
 * views also get click listeners, each built from this binder and the target. unbind undoes this
 * after the base unbind, so the activity holds no view references once it is released.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.CustomReportView;
import com.draremex.android.accountlife.view.Pop.Textview_xhxForReport;
import com.draremex.android.accountlife.view.TitleBar;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * T is bounded by PassReportActivity, so the activity's package-private view fields can be
 * assigned directly from this class in the same package.
 */
public class PassReportActivity$$ViewBinder<T extends PassReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Base title fields are bound before any field of this class, so a failure there stops before
    // anything below is set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when source has no view with this id, and the quoted text names the
    // field in that error. A layout lacking any of these ids therefore fails at bind time instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    // castView converts the found view to the field's declared type, here TitleBar, and reports
    // the quoted field if the view has some other type.
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.ctv_level, "field 'ctvLevel'");
    target.ctvLevel = finder.castView(view, R.id.ctv_level, "field 'ctvLevel'");
    view = finder.findRequiredView(source, R.id.current_level, "field 'currentLevel'");
    target.currentLevel = finder.castView(view, R.id.current_level, "field 'currentLevel'");
    view = finder.findRequiredView(source, R.id.total_level, "field 'totalLevel'");
    target.totalLevel = finder.castView(view, R.id.total_level, "field 'totalLevel'");
    view = finder.findRequiredView(source, R.id.ctv_rate, "field 'ctvRate'");
    target.ctvRate = finder.castView(view, R.id.ctv_rate, "field 'ctvRate'");
    view = finder.findRequiredView(source, R.id.tv_correctrate, "field 'tvCorrectrate'");
    target.tvCorrectrate = finder.castView(view, R.id.tv_correctrate, "field 'tvCorrectrate'");
    view = finder.findRequiredView(source, R.id.tv_zhengquelv, "field 'tvZhengquelv'");
    target.tvZhengquelv = finder.castView(view, R.id.tv_zhengquelv, "field 'tvZhengquelv'");
    // The description names both the field and the click method, because this one view serves both
    // and a missing ll_again reports both.
    view = finder.findRequiredView(source, R.id.ll_again, "field 'llAgain' and method 'll_again'");
    target.llAgain = finder.castView(view, R.id.ll_again, "field 'llAgain'");
    // The listener goes on the same view just stored in llAgain and is built with this binder and
    // the target.
    view.setOnClickListener(new LlAgainClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_master_knowledge_point, "field 'tvMasterKnowledgePoint'");
    target.tvMasterKnowledgePoint = finder.castView(view, R.id.tv_master_knowledge_point, "field 'tvMasterKnowledgePoint'");
    view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
    // VCutLine is declared as a plain View, so the found view is stored without a cast.
    target.VCutLine = view;
    view = finder.findRequiredView(source, R.id.tv_need_enhance_knowledge_point, "field 'tvNeedEnhanceKnowledgePoint'");
    target.tvNeedEnhanceKnowledgePoint = finder.castView(view, R.id.tv_need_enhance_knowledge_point, "field 'tvNeedEnhanceKnowledgePoint'");
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.tv_error_analysis, "field 'tvErrorAnalysis' and method 'tv_error_analysis'");
    target.tvErrorAnalysis = finder.castView(view, R.id.tv_error_analysis, "field 'tvErrorAnalysis'");
    // As with ll_again, the listener is attached to the view just stored in the field, not looked
    // up again.
    view.setOnClickListener(new ErrorAnalysisClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_all_analysis, "field 'tvAllAnalysis' and method 'tv_all_analysis'");
    target.tvAllAnalysis = finder.castView(view, R.id.tv_all_analysis, "field 'tvAllAnalysis'");
    view.setOnClickListener(new AllAnalysisClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_pass, "field 'rlPass'");
    target.rlPass = finder.castView(view, R.id.rl_pass, "field 'rlPass'");
    view = finder.findRequiredView(source, R.id.rl_top_part, "field 'rlTopPart'");
    target.rlTopPart = finder.castView(view, R.id.rl_top_part, "field 'rlTopPart'");
    view = finder.findRequiredView(source, R.id.ll_master, "field 'llMaster'");
    target.llMaster = finder.castView(view, R.id.ll_master, "field 'llMaster'");
    view = finder.findRequiredView(source, R.id.ll_no_master, "field 'llNoMaster'");
    target.llNoMaster = finder.castView(view, R.id.ll_no_master, "field 'llNoMaster'");
    view = finder.findRequiredView(source, R.id.tv_master, "field 'tvMaster'");
    target.tvMaster = finder.castView(view, R.id.tv_master, "field 'tvMaster'");
    view = finder.findRequiredView(source, R.id.tv_no_master, "field 'tvNoMaster'");
    target.tvNoMaster = finder.castView(view, R.id.tv_no_master, "field 'tvNoMaster'");
    view = finder.findRequiredView(source, R.id.tv_ge_one, "field 'tvGeOne'");
    target.tvGeOne = finder.castView(view, R.id.tv_ge_one, "field 'tvGeOne'");
    view = finder.findRequiredView(source, R.id.tv_ge_two, "field 'tvGeTwo'");
    target.tvGeTwo = finder.castView(view, R.id.tv_ge_two, "field 'tvGeTwo'");
    view = finder.findRequiredView(source, R.id.tv_once_again, "field 'tvOnceAgain'");
    target.tvOnceAgain = finder.castView(view, R.id.tv_once_again, "field 'tvOnceAgain'");
    view = finder.findRequiredView(source, R.id.iv_vertical_line, "field 'ivVerticalLine'");
    target.ivVerticalLine = finder.castView(view, R.id.iv_vertical_line, "field 'ivVerticalLine'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, then every field bound above is nulled in the same order.
    // Listeners set in bind are not removed here; they stay on the views themselves.
    super.unbind(target);

    target.tb = null;
    target.ctvLevel = null;
    target.currentLevel = null;
    target.totalLevel = null;
    target.ctvRate = null;
    target.tvCorrectrate = null;
    target.tvZhengquelv = null;
    target.llAgain = null;
    target.tvMasterKnowledgePoint = null;
    target.VCutLine = null;
    target.tvNeedEnhanceKnowledgePoint = null;
    target.chart = null;
    target.ll_chat = null;
    target.tvErrorAnalysis = null;
    target.tvAllAnalysis = null;
    target.tvTitle = null;
    target.rlPass = null;
    target.rlTopPart = null;
    target.llMaster = null;
    target.llNoMaster = null;
    target.tvMaster = null;
    target.tvNoMaster = null;
    target.tvGeOne = null;
    target.tvGeTwo = null;
    target.tvOnceAgain = null;
    target.ivVerticalLine = null;
  }
}
