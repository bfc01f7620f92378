/*
 * Binds the view fields of ExamSingleFragment to its inflated layout and later clears them. bind
 * looks up each id in source through the Finder, which throws if a required view is missing. It
 * then casts the view to the type of the field it is assigned to. unbind nulls the same fields so
 * the fragment no longer holds the views. The two methods must list the same fields, and bind must
 * run before the fragment touches any of them.
 */
package com.draremex.yijian.exam.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * T is bounded by ExamSingleFragment, so the binder can assign its fields directly; this only
 * compiles because those fields have package access rather than being private.
 */
public class ExamSingleFragment$$ViewBinder<T extends ExamSingleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the following castView
    // stores it in the fragment.
    View view;
    view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
    // castView takes its target type from the field being assigned. A layout element of a
    // different class, for example a plain TextView where a RaiseNumberAnimTextView is declared,
    // fails here with the same field description.
    target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
    view = finder.findRequiredView(source, R.id.exam_zt, "field 'examZt'");
    target.examZt = finder.castView(view, R.id.exam_zt, "field 'examZt'");
    view = finder.findRequiredView(source, R.id.exam_yt, "field 'examYt'");
    target.examYt = finder.castView(view, R.id.exam_yt, "field 'examYt'");
    view = finder.findRequiredView(source, R.id.exam_zj, "field 'examZj'");
    target.examZj = finder.castView(view, R.id.exam_zj, "field 'examZj'");
    view = finder.findRequiredView(source, R.id.exam_ct, "field 'examCt'");
    target.examCt = finder.castView(view, R.id.exam_ct, "field 'examCt'");
    view = finder.findRequiredView(source, R.id.exam_lxls, "field 'examLxls'");
    target.examLxls = finder.castView(view, R.id.exam_lxls, "field 'examLxls'");
    view = finder.findRequiredView(source, R.id.bt_continue_last_practice, "field 'btContinueLastPractice'");
    target.btContinueLastPractice = finder.castView(view, R.id.bt_continue_last_practice, "field 'btContinueLastPractice'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    // The four RaiseNumberAnimTextView fields bound from here on are the animated counters the
    // fragment later clears in destoryAnimation.
    view = finder.findRequiredView(source, R.id.tv_header_rate, "field 'tvHeaderRate'");
    target.tvHeaderRate = finder.castView(view, R.id.tv_header_rate, "field 'tvHeaderRate'");
    view = finder.findRequiredView(source, R.id.tv_correct_num, "field 'tvCorrectNum'");
    target.tvCorrectNum = finder.castView(view, R.id.tv_correct_num, "field 'tvCorrectNum'");
    view = finder.findRequiredView(source, R.id.tv_false_num, "field 'tvFalseNum'");
    target.tvFalseNum = finder.castView(view, R.id.tv_false_num, "field 'tvFalseNum'");
    view = finder.findRequiredView(source, R.id.all_num, "field 'allNum'");
    target.allNum = finder.castView(view, R.id.all_num, "field 'allNum'");
    view = finder.findRequiredView(source, R.id.ll_exam_number_count, "field 'llExamNumberCount'");
    target.llExamNumberCount = finder.castView(view, R.id.ll_exam_number_count, "field 'llExamNumberCount'");
    view = finder.findRequiredView(source, R.id.ll_beader_rate, "field 'llBeaderRate'");
    target.llBeaderRate = finder.castView(view, R.id.ll_beader_rate, "field 'llBeaderRate'");
    view = finder.findRequiredView(source, R.id.rl_start_do_exam, "field 'rlStartDoExam'");
    target.rlStartDoExam = finder.castView(view, R.id.rl_start_do_exam, "field 'rlStartDoExam'");
    view = finder.findRequiredView(source, R.id.bt_start_first_chapter, "field 'btStartFirstChapter'");
    target.btStartFirstChapter = finder.castView(view, R.id.bt_start_first_chapter, "field 'btStartFirstChapter'");
    view = finder.findRequiredView(source, R.id.ll_lastExamPractice_root, "field 'llLastExamPracticeRoot'");
    target.llLastExamPracticeRoot = finder.castView(view, R.id.ll_lastExamPractice_root, "field 'llLastExamPracticeRoot'");
    view = finder.findRequiredView(source, R.id.bt_continue_next, "field 'btContinueNext'");
    target.btContinueNext = finder.castView(view, R.id.bt_continue_next, "field 'btContinueNext'");
    view = finder.findRequiredView(source, R.id.tv_hint_last_complete, "field 'tvHintLastComplete'");
    target.tvHintLastComplete = finder.castView(view, R.id.tv_hint_last_complete, "field 'tvHintLastComplete'");
    view = finder.findRequiredView(source, R.id.tv_header_chapter_name, "field 'tvHeaderChapterName'");
    target.tvHeaderChapterName = finder.castView(view, R.id.tv_header_chapter_name, "field 'tvHeaderChapterName'");
    view = finder.findRequiredView(source, R.id.bt_continue_redo, "field 'btContinueRedo'");
    target.btContinueRedo = finder.castView(view, R.id.bt_continue_redo, "field 'btContinueRedo'");
  }

  @Override
  public void unbind(T target) {
    target.examExpandLv = null;
    target.examZt = null;
    target.examYt = null;
    target.examZj = null;
    target.examCt = null;
    target.examLxls = null;
    target.btContinueLastPractice = null;
    target.tvSetting = null;
    target.tvHeaderRate = null;
    target.tvCorrectNum = null;
    target.tvFalseNum = null;
    target.allNum = null;
    target.llExamNumberCount = null;
    target.llBeaderRate = null;
    target.rlStartDoExam = null;
    target.btStartFirstChapter = null;
    target.llLastExamPracticeRoot = null;
    target.btContinueNext = null;
    target.tvHintLastComplete = null;
    target.tvHeaderChapterName = null;
    target.btContinueRedo = null;
  }
}
