/*
 * Connects the report layout's views to the activity's fields and hooks three of those views'
 * clicks to its handler methods. bind runs the parent binder first, then looks each view up by id,
 * stores it in its field and attaches a debouncing click listener to the error-analysis,
 * all-analysis and next-practice views. unbind runs the parent unbind, then clears all eleven
 * fields that bind assigned.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ReportActivityForFzmnk$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.ReportActivityForFzmnk> extends com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first so anything it assigns is in place before this class binds its
    // own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, with the quoted description, when the id is absent from the
    // inflated layout, so a missing view fails at bind time instead of surfacing later as a null
    // field. castView converts to the field's declared type, so each id must point to a compatible
    // element; for example, tv_correct must be a Textview_xhxForReport.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.customreportview, "field 'customreportview'");
    target.customreportview = finder.castView(view, R.id.customreportview, "field 'customreportview'");
    view = finder.findRequiredView(source, R.id.tv_correct_rateq, "field 'tvCorrectRate'");
    target.tvCorrectRate = finder.castView(view, R.id.tv_correct_rateq, "field 'tvCorrectRate'");
    view = finder.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect'");
    target.tvCorrect = finder.castView(view, R.id.tv_correct, "field 'tvCorrect'");
    view = finder.findRequiredView(source, R.id.tv_answer_question, "field 'tvAnswerQuestion'");
    target.tvAnswerQuestion = finder.castView(view, R.id.tv_answer_question, "field 'tvAnswerQuestion'");
    // The description names both the field and the click method because this one lookup serves
    // both, and an error message covers both uses.
    view = finder.findRequiredView(source, R.id.tv_error_analysis, "field 'tvErrorAnalysis' and method 'tv_error_analysis'");
    target.tvErrorAnalysis = finder.castView(view, R.id.tv_error_analysis, "field 'tvErrorAnalysis'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap runs the handler only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.tv_error_analysis();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_analysis, "field 'tvAllAnalysis' and method 'tv_all_analysis'");
    target.tvAllAnalysis = finder.castView(view, R.id.tv_all_analysis, "field 'tvAllAnalysis'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.tv_all_analysis();
        }
      });
    // The layout id list maps to the field listview, so a rename on either side must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.list, "field 'listview'");
    target.listview = finder.castView(view, R.id.list, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_next_practice, "field 'tvNextPractice' and method 'tv_next_practice'");
    target.tvNextPractice = finder.castView(view, R.id.tv_next_practice, "field 'tvNextPractice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.tv_next_practice();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_isshow_knowlege, "field 'llIsshowKnowlege'");
    target.llIsshowKnowlege = finder.castView(view, R.id.ll_isshow_knowlege, "field 'llIsshowKnowlege'");
  }

  @Override public void unbind(T target) {
    // The parent unbind runs first, in the same order as bind.
    super.unbind(target);

    // Nulling these fields after the views are torn down keeps the activity from holding
    // references into a discarded view tree.
    target.tb = null;
    target.tvTitle = null;
    target.customreportview = null;
    target.tvCorrectRate = null;
    target.tvCorrect = null;
    target.tvAnswerQuestion = null;
    target.tvErrorAnalysis = null;
    target.tvAllAnalysis = null;
    target.listview = null;
    target.tvNextPractice = null;
    target.llIsshowKnowlege = null;
  }
}
