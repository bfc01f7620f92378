/*
 * Connects each view field of a DoExamFragmentForLib to the view with the matching resource id,
 * and clears those fields again afterwards. bind works through the fields in a fixed sequence. For
 * each one it looks up the id in the source through the ButterKnife Finder, then casts the result
 * to the field's declared type before assigning it. unbind sets to null every field that bind
 * assigns, in the same order. If the layout lacks a listed id, or holds it as a view of the wrong
 * type, bind stops at that entry with an error naming the field. Fields earlier in the sequence
 * stay assigned.
 */
package com.draremex.yijian.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.RenriRel.TiikuDataView;
import com.draremex.yijian.widget.StaggeredTextGridView;

/**
 * The binder sits in the fragment's package, which lets it write the fragment's package-private
 * fields directly. The type bound limits it to DoExamFragmentForLib and its subclasses.
 */
public class DoExamFragmentForLib$$ViewBinder<T extends DoExamFragmentForLib> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches and target receives the results. The quoted strings only
   * feed error messages: they name the field, not the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view into the cast that
    // follows it.
    View view;
    // findRequiredView fails rather than returning null. A missing id therefore surfaces here, not
    // as a later NullPointerException inside the fragment.
    view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    // castView checks the found view against the field's class. A mismatch fails with the id and
    // field name in the message instead of a bare ClassCastException.
    target.rl_title_header_bg = (LinearLayout) finder.castView(view, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    target.tv_chapter_name = (TextView) finder.castView(view, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    view = finder.findRequiredView(source, R.id.tv_exam_tixing, "field 'tv_exam_tixing'");
    target.tv_exam_tixing = (TextView) finder.castView(view, R.id.tv_exam_tixing, "field 'tv_exam_tixing'");
    view = finder.findRequiredView(source, R.id.tv_exam_question_index, "field 'tv_exam_question_index'");
    target.tv_exam_question_index = (TextView) finder.castView(view, R.id.tv_exam_question_index, "field 'tv_exam_question_index'");
    view = finder.findRequiredView(source, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    // The cast succeeds only when the layout declares TiikuDataView, or a subclass of it, at this
    // id.
    target.tv_exam_answer_content = (TiikuDataView) finder.castView(view, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    view = finder.findRequiredView(source, R.id.rl_question_material, "field 'rl_question_material'");
    target.rl_question_material = (RelativeLayout) finder.castView(view, R.id.rl_question_material, "field 'rl_question_material'");
    view = finder.findRequiredView(source, R.id.tv_exam_question_name, "field 'tv_exam_question_name'");
    target.tv_exam_question_name = (TiikuDataView) finder.castView(view, R.id.tv_exam_question_name, "field 'tv_exam_question_name'");
    view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tv_exam_count'");
    target.tv_exam_count = (TextView) finder.castView(view, R.id.tv_exam_count, "field 'tv_exam_count'");
    view = finder.findRequiredView(source, R.id.tv_exam_total, "field 'tv_exam_total'");
    target.tv_exam_total = (TextView) finder.castView(view, R.id.tv_exam_total, "field 'tv_exam_total'");
    view = finder.findRequiredView(source, R.id.ov_option, "field 'ov_option'");
    // The same rule applies to OptionViewForLib: the layout must declare that class, or a
    // subclass, at ov_option.
    target.ov_option = (OptionViewForLib) finder.castView(view, R.id.ov_option, "field 'ov_option'");
    view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
    target.ll_analyze_box = (LinearLayout) finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
    view = finder.findRequiredView(source, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    target.ll_me_answer_box = (RelativeLayout) finder.castView(view, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    // view_line3 is declared as a plain View, so the found view is assigned as is, with no cast
    // step.
    view = finder.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.view_line3 = view;
    view = finder.findRequiredView(source, R.id.ll_analyze_statistics, "field 'll_analyze_statistics'");
    target.ll_analyze_statistics = (LinearLayout) finder.castView(view, R.id.ll_analyze_statistics, "field 'll_analyze_statistics'");
    view = finder.findRequiredView(source, R.id.tv_right_result, "field 'tv_right_result'");
    target.tv_right_result = (TextView) finder.castView(view, R.id.tv_right_result, "field 'tv_right_result'");
    view = finder.findRequiredView(source, R.id.tv_my_result, "field 'tv_my_result'");
    target.tv_my_result = (TextView) finder.castView(view, R.id.tv_my_result, "field 'tv_my_result'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tv_record'");
    target.tv_record = (TextView) finder.castView(view, R.id.tv_record, "field 'tv_record'");
    view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tv_analyze'");
    target.tv_analyze = (TiikuDataView) finder.castView(view, R.id.tv_analyze, "field 'tv_analyze'");
    view = finder.findRequiredView(source, R.id.tv_analyze_name, "field 'tv_analyze_name'");
    target.tv_analyze_name = (TextView) finder.castView(view, R.id.tv_analyze_name, "field 'tv_analyze_name'");
    view = finder.findRequiredView(source, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    target.ll_answer_exam_hint = (LinearLayout) finder.castView(view, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    view = finder.findRequiredView(source, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    target.et_material_answer_content = (EditText) finder.castView(view, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    view = finder.findRequiredView(source, R.id.btn_analyze, "field 'btn_analyze'");
    target.btn_analyze = (TextView) finder.castView(view, R.id.btn_analyze, "field 'btn_analyze'");
    view = finder.findRequiredView(source, R.id.tv_exam_do_info, "field 'tv_exam_do_info'");
    target.tv_exam_do_info = (TextView) finder.castView(view, R.id.tv_exam_do_info, "field 'tv_exam_do_info'");
    view = finder.findRequiredView(source, R.id.tv_kaodian, "field 'tv_kaodian'");
    target.tv_kaodian = (TextView) finder.castView(view, R.id.tv_kaodian, "field 'tv_kaodian'");
    view = finder.findRequiredView(source, R.id.gv_kaodian, "field 'gv_kaodian'");
    // gv_kaodian must be a StaggeredTextGridView in the layout. The fragment later calls
    // setmAdapter on it, which exists only on that type.
    target.gv_kaodian = (StaggeredTextGridView) finder.castView(view, R.id.gv_kaodian, "field 'gv_kaodian'");
    view = finder.findRequiredView(source, R.id.tv_more_question, "field 'tv_more_question'");
    target.tv_more_question = (TextView) finder.castView(view, R.id.tv_more_question, "field 'tv_more_question'");
    view = finder.findRequiredView(source, R.id.ll_question_zone_root, "field 'll_question_zone_root'");
    target.ll_question_zone_root = (LinearLayout) finder.castView(view, R.id.ll_question_zone_root, "field 'll_question_zone_root'");
    // The id and the field name differ here. The lookup uses recycler_view_question_list, while
    // the error message names mRecyclerViewQuestionList.
    view = finder.findRequiredView(source, R.id.recycler_view_question_list, "field 'mRecyclerViewQuestionList'");
    target.mRecyclerViewQuestionList = (RecyclerView) finder.castView(view, R.id.recycler_view_question_list, "field 'mRecyclerViewQuestionList'");
    view = finder.findRequiredView(source, R.id.tv_report_exam_error, "field 'tv_report_exam_error'");
    target.tv_report_exam_error = (TextView) finder.castView(view, R.id.tv_report_exam_error, "field 'tv_report_exam_error'");
    view = finder.findRequiredView(source, R.id.ll_exam_question_empty, "field 'll_exam_question_empty'");
    target.ll_exam_question_empty = (LinearLayout) finder.castView(view, R.id.ll_exam_question_empty, "field 'll_exam_question_empty'");
    view = finder.findRequiredView(source, R.id.btn_answer_question, "field 'btn_answer_question'");
    target.btn_answer_question = (TextView) finder.castView(view, R.id.btn_answer_question, "field 'btn_answer_question'");
    view = finder.findRequiredView(source, R.id.tv_analyze_video, "field 'tv_analyze_video'");
    target.tv_analyze_video = (TextView) finder.castView(view, R.id.tv_analyze_video, "field 'tv_analyze_video'");
    view = finder.findRequiredView(source, R.id.ll_video_analyze, "field 'll_video_analyze'");
    target.ll_video_analyze = (LinearLayout) finder.castView(view, R.id.ll_video_analyze, "field 'll_video_analyze'");
    view = finder.findRequiredView(source, R.id.iv_analyze_video_close, "field 'iv_analyze_video_close'");
    // This is the last lookup. Once it returns, each field the fragment reads through these ids
    // holds a non-null view.
    target.iv_analyze_video_close = (ImageView) finder.castView(view, R.id.iv_analyze_video_close, "field 'iv_analyze_video_close'");
  }

  /**
   * Releases the view references so the fragment's fields do not keep the old layout alive once
   * its view is gone. Until bind runs again, any access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.rl_title_header_bg = null;
    target.tv_chapter_name = null;
    target.tv_exam_tixing = null;
    target.tv_exam_question_index = null;
    target.tv_exam_answer_content = null;
    target.rl_question_material = null;
    target.tv_exam_question_name = null;
    target.tv_exam_count = null;
    target.tv_exam_total = null;
    target.ov_option = null;
    target.ll_analyze_box = null;
    target.ll_me_answer_box = null;
    target.view_line3 = null;
    target.ll_analyze_statistics = null;
    target.tv_right_result = null;
    target.tv_my_result = null;
    target.tv_record = null;
    target.tv_analyze = null;
    target.tv_analyze_name = null;
    target.ll_answer_exam_hint = null;
    target.et_material_answer_content = null;
    target.btn_analyze = null;
    target.tv_exam_do_info = null;
    target.tv_kaodian = null;
    target.gv_kaodian = null;
    target.tv_more_question = null;
    target.ll_question_zone_root = null;
    target.mRecyclerViewQuestionList = null;
    target.tv_report_exam_error = null;
    target.ll_exam_question_empty = null;
    target.btn_answer_question = null;
    target.tv_analyze_video = null;
    target.ll_video_analyze = null;
    target.iv_analyze_video_close = null;
  }
}
