/*
 * Attaches each named field of the analysis row holder to its view in the row layout, and clears
 * them again on unbind. Each lookup goes through the ButterKnife Finder, which fails with a
 * message naming the field when an id is absent or its view has the wrong type.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

/**
 * The type parameter lets this one binder serve the holder or any subclass of it, since it only
 * writes the holder's own fields.
 */
public class NewStudyJiexiAdapterForThlx$ViewHolder$$ViewBinder<T extends NewStudyJiexiAdapterForThlx.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder together with source decides where ids are looked up, so the same binding code
   * works for any source the finder supports.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails when the id is not in the layout, and
    // castView converts to the field's declared type. The quoted text names the field in either
    // error message.
    view = finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    target.item_jiexi_number = finder.castView(view, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    view = finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    target.item_jiexi_title = finder.castView(view, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    view = finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    target.item_jiexi_optionview = finder.castView(view, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    view = finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    target.item_jiexi_wzjx = finder.castView(view, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    view = finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    target.item_jiexi_useranswer = finder.castView(view, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    target.item_jiexi_rigntanswer = finder.castView(view, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target.item_jiexi_dosimilar = finder.castView(view, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    view = finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'");
    target._fl_video_box = finder.castView(view, R.id._fl_video_box, "field '_fl_video_box'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    target.studyreport_ll_st = finder.castView(view, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    view = finder.findRequiredView(source, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    target.studyreport_rl_answer = finder.castView(view, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    target.studyreport_ll_bt1 = finder.castView(view, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    target.studyreport_ll_bt2 = finder.castView(view, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subject_useranswer_title = finder.castView(view, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    target.subjectTvxhxSpjx = finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // This field takes a plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    target.subjectTvxhxZsdjx = finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
  }

    /**
     * Nulls all sixteen fields set in bind, so the holder keeps no reference to the row's views
     * after unbinding.
     */
    @Override public void unbind(T target) {
    target.item_jiexi_number = null;
    target.item_jiexi_title = null;
    target.item_jiexi_optionview = null;
    target.item_jiexi_wzjx = null;
    target.item_jiexi_useranswer = null;
    target.item_jiexi_rigntanswer = null;
    target.item_jiexi_dosimilar = null;
    target._fl_video_box = null;
    target.studyreport_ll_st = null;
    target.studyreport_rl_answer = null;
    target.studyreport_ll_bt1 = null;
    target.studyreport_ll_bt2 = null;
    target.subject_useranswer_title = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
  }
}
