/*
 * Connects ReportActivityForThlx to its layout. bind first lets the parent binder attach its own
 * views. It then looks up each required view by id in source, casts it to the field's type, stores
 * it on target, and wires three report buttons to the activity's click methods. unbind reverses
 * this after the parent's unbind by clearing every field set here, so the activity stops holding
 * those views. The quoted descriptions only name the field or method in the error ButterKnife
 * raises when an id is missing or its view has the wrong type.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.CustomReportView;
import com.draremex.android.accountlife.view.ListViewForScro;
import com.draremex.android.accountlife.view.Pop.Textview_xhxForReport;
import com.draremex.android.accountlife.view.TitleBar;

/**
 * The bound T lets this binder serve ReportActivityForThlx or a subclass, writing its
 * package-private fields directly.
 */
public class ReportActivityForThlx$$ViewBinder<T extends  ReportActivityForThlx > extends BaseTitleActivity$$ViewBinder<T>{
  public void bind(final ButterKnife.Finder finder,final T target,Object source){
    // Parent first, so the base activity's views are in place before this activity's fields are
    // set; unbind keeps the same order.
    super.bind(finder,target,source);
    View view;
    // findRequiredView fails with the given description instead of returning null, so every field
    // below is non-null once bind returns.
    view=(View)finder.findRequiredView(source,R.id.tb,"field \'tb\'");
    target.tb=finder.<TitleBar>castView(view,R.id.tb,"field \'tb\'");
    view=(View)finder.findRequiredView(source,R.id.tv_title,"field \'tvTitle\'");
    target.tvTitle=finder.<TextView>castView(view,R.id.tv_title,"field \'tvTitle\'");
    view=(View)finder.findRequiredView(source,R.id.customreportview,"field \'customreportview\'");
    target.customreportview=finder.<CustomReportView>castView(view,R.id.customreportview,"field \'customreportview\'");
    view=(View)finder.findRequiredView(source,R.id.tv_correct_rateq,"field \'tvCorrectRate\'");
    target.tvCorrectRate=finder.<TextView>castView(view,R.id.tv_correct_rateq,"field \'tvCorrectRate\'");
    view=(View)finder.findRequiredView(source,R.id.tv_correct,"field \'tvCorrect\'");
    target.tvCorrect=finder.<Textview_xhxForReport>castView(view,R.id.tv_correct,"field \'tvCorrect\'");
    view=(View)finder.findRequiredView(source,R.id.tv_answer_question,"field \'tvAnswerQuestion\'");
    target.tvAnswerQuestion=finder.<TextView>castView(view,R.id.tv_answer_question,"field \'tvAnswerQuestion\'");
    // The description names both the field and the click method because one view serves both
    // bindings.
    view=(View)finder.findRequiredView(source,R.id.tv_error_analysis,"field \'tvErrorAnalysis\' and method \'tv_error_analysis\'");
    target.tvErrorAnalysis=finder.<TextView>castView(view,R.id.tv_error_analysis,"field \'tvErrorAnalysis\'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the error analysis screen twice.
    view.setOnClickListener(new DebouncingOnClickListener(){
      public void doClick(View p){
        target.tv_error_analysis();
      }
    });
    view=(View)finder.findRequiredView(source,R.id.tv_all_analysis,"field \'tvAllAnalysis\' and method \'tv_all_analysis\'");
    target.tvAllAnalysis=finder.<TextView>castView(view,R.id.tv_all_analysis,"field \'tvAllAnalysis\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      public void doClick(View p){
        target.tv_all_analysis();
      }
    });
    view=(View)finder.findRequiredView(source,R.id.list,"field \'listview\'");
    target.listview=finder.<ListViewForScro>castView(view,R.id.list,"field \'listview\'");
    // Its listener calls tv_next_practice, which for some categories deletes stored records and
    // always finishes the activity.
    view=(View)finder.findRequiredView(source,R.id.tv_next_practice,"field \'tvNextPractice\' and method \'tv_next_practice\'");
    target.tvNextPractice=finder.<TextView>castView(view,R.id.tv_next_practice,"field \'tvNextPractice\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      public void doClick(View p){
        target.tv_next_practice();
      }
    });
    view=(View)finder.findRequiredView(source,R.id.ll_isshow_knowlege,"field \'llIsshowKnowlege\'");
    target.llIsshowKnowlege=finder.<LinearLayout>castView(view,R.id.ll_isshow_knowlege,"field \'llIsshowKnowlege\'");
    view=(View)finder.findRequiredView(source,R.id.rl_top_part,"field \'rlTopPart\'");
    target.rlTopPart=finder.<RelativeLayout>castView(view,R.id.rl_top_part,"field \'rlTopPart\'");
    // A plain View needs no cast, so the found view is stored as is.
    view=(View)finder.findRequiredView(source,R.id.view_space,"field \'viewSpace\'");
    target.viewSpace=view;
    view=(View)finder.findRequiredView(source,R.id.tv_report_point,"field \'tvReportPoint\'");
    target.tvReportPoint=finder.<TextView>castView(view,R.id.tv_report_point,"field \'tvReportPoint\'");
    view=(View)finder.findRequiredView(source,R.id.sl_part,"field \'slPart\'");
    target.slPart=finder.<ScrollView>castView(view,R.id.sl_part,"field \'slPart\'");
    view=(View)finder.findRequiredView(source,R.id.cl_cut_line,"field \'clCutLine\'");
    target.clCutLine=finder.<ImageView>castView(view,R.id.cl_cut_line,"field \'clCutLine\'");
  }
  /**
   * Clears each field bound above; the click listeners stay attached to the views themselves.
   */
  public void unbind(T target){
    super.unbind(target);
    target.tb=null;
    target.tvTitle=null;
    target.customreportview=null;
    target.tvCorrectRate=null;
    target.tvCorrect=null;
    target.tvAnswerQuestion=null;
    target.tvErrorAnalysis=null;
    target.tvAllAnalysis=null;
    target.listview=null;
    target.tvNextPractice=null;
    target.llIsshowKnowlege=null;
    target.rlTopPart=null;
    target.viewSpace=null;
    target.tvReportPoint=null;
    target.slPart=null;
    target.clCutLine=null;
  }
}
