/*
 * Butter Knife view binder for SubjectFragment4. `bind` looks up each required view by its
 * resource id inside `source`, casts it to the type of the matching fragment field and stores it
 * there. For four of those views it also attaches debounced click listeners that call back into
 * the fragment. `unbind` sets every bound field back to null. `bind` must run before the fragment
 * touches any of these fields. After `unbind`, the fragment may no longer use them.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class SubjectFragment4$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.fragment.SubjectFragment4> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs in the same order as the fields are declared. Each `findRequiredView` throws as
   * soon as an id is missing from `source`, so a layout lacking any one of these ids fails the
   * whole bind. Fields assigned before the missing one stay set. The quoted description string
   * ends up in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single `view` local is reused for every lookup. Each click listener below therefore has
    // to be attached right after its own lookup, before `view` is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.subject_sv, "field 'subject_sv'");
    target.subject_sv = finder.castView(view, R.id.subject_sv, "field 'subject_sv'");
    view = finder.findRequiredView(source, R.id.subject_optionview, "field 'subject_optionview'");
    target.subject_optionview = finder.castView(view, R.id.subject_optionview, "field 'subject_optionview'");
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subject_title'");
    target.subject_title = finder.castView(view, R.id.subject_title, "field 'subject_title'");
    view = finder.findRequiredView(source, R.id.subject_wzjx, "field 'subject_wzjx'");
    target.subject_wzjx = finder.castView(view, R.id.subject_wzjx, "field 'subject_wzjx'");
    view = finder.findRequiredView(source, R.id.subject_rigntanswer, "field 'subject_rigntanswer'");
    target.subject_rigntanswer = finder.castView(view, R.id.subject_rigntanswer, "field 'subject_rigntanswer'");
    view = finder.findRequiredView(source, R.id.subject_number, "field 'subject_number'");
    target.subject_number = finder.castView(view, R.id.subject_number, "field 'subject_number'");
    view = finder.findRequiredView(source, R.id.subject_show_answer, "field 'subject_show_answer'");
    target.subject_show_answer = finder.castView(view, R.id.subject_show_answer, "field 'subject_show_answer'");
    view = finder.findRequiredView(source, R.id.subject_show_analysis_w, "field 'subject_show_analysis_w'");
    target.subject_show_analysis_w = finder.castView(view, R.id.subject_show_analysis_w, "field 'subject_show_analysis_w'");
    view = finder.findRequiredView(source, R.id.subject_show_analysis_s, "field 'subject_show_analysis_s'");
    target.subject_show_analysis_s = finder.castView(view, R.id.subject_show_analysis_s, "field 'subject_show_analysis_s'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subject_useranswer_title = finder.castView(view, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    view = finder.findRequiredView(source, R.id.subject_useranswer, "field 'subject_useranswer'");
    target.subject_useranswer = finder.castView(view, R.id.subject_useranswer, "field 'subject_useranswer'");
    // This description names both the field and the click method, because the same required view
    // serves both.
    view = finder.findRequiredView(source, R.id.subject_bt_doSimilar, "field 'subject_bt_doSimilar' and method 'doSimilar'");
    target.subject_bt_doSimilar = finder.castView(view, R.id.subject_bt_doSimilar, "field 'subject_bt_doSimilar'");
    // Butter Knife's `DebouncingOnClickListener` drops clicks that arrive while an earlier
    // debounced click is still being handled. A quick double tap therefore calls `doSimilar` once.
    // `p0` is ignored because the target method takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.doSimilar();
        }
      });
    view = finder.findRequiredView(source, R.id.subject_fl_video_box, "field 'subject_fl_video_box'");
    target.subject_fl_video_box = finder.castView(view, R.id.subject_fl_video_box, "field 'subject_fl_video_box'");
    view = finder.findRequiredView(source, R.id.subject_ll_inner, "field 'subject_ll_inner'");
    target.subject_ll_inner = finder.castView(view, R.id.subject_ll_inner, "field 'subject_ll_inner'");
    view = finder.findRequiredView(source, R.id.subject_tv_sc, "field 'subject_tv_sc'");
    target.subject_tv_sc = finder.castView(view, R.id.subject_tv_sc, "field 'subject_tv_sc'");
    view = finder.findRequiredView(source, R.id.subject_bt_tjda, "field 'subject_bt_tjda' and method 'OnClickTjda'");
    target.subject_bt_tjda = finder.castView(view, R.id.subject_bt_tjda, "field 'subject_bt_tjda'");
    // Routes a debounced click to the fragment's `OnClickTjda`, which hands the submission to the
    // option view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickTjda();
        }
      });
    // The `viewSx` field is declared as a plain `View`, so the result is stored without
    // `castView`.
    view = finder.findRequiredView(source, R.id.view_sx, "field 'viewSx'");
    target.viewSx = view;
    view = finder.findRequiredView(source, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    target.examTvWzjx = finder.castView(view, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    view = finder.findRequiredView(source, R.id.subject_tv_spjx_circie, "field 'subjectTvSpjxCircie'");
    target.subjectTvSpjxCircie = finder.castView(view, R.id.subject_tv_spjx_circie, "field 'subjectTvSpjxCircie'");
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx' and method 'spjx'");
    target.subjectTvxhxSpjx = finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // Same debounced pattern: clicks on the `spjx` tab call `target.spjx()`.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.spjx();
        }
      });
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    // The field is `subjectTvxhxZxdjx`, the id is `subject_tvxhx_zsdjx` and the method is `zhdjx`.
    // The description string repeats those exact names so a failure message points at the right
    // members.
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZxdjx' and method 'zhdjx'");
    target.subjectTvxhxZxdjx = finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZxdjx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.zhdjx();
        }
      });
  }

  /**
   * Clears exactly the fields `bind` assigned, so the fragment stops holding references to views
   * of a destroyed layout. The click listeners themselves are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_root = null;
    target.subject_sv = null;
    target.subject_optionview = null;
    target.subject_title = null;
    target.subject_wzjx = null;
    target.subject_rigntanswer = null;
    target.subject_number = null;
    target.subject_show_answer = null;
    target.subject_show_analysis_w = null;
    target.subject_show_analysis_s = null;
    target.subject_useranswer_title = null;
    target.subject_useranswer = null;
    target.subject_bt_doSimilar = null;
    target.subject_fl_video_box = null;
    target.subject_ll_inner = null;
    target.subject_tv_sc = null;
    target.subject_bt_tjda = null;
    target.viewSx = null;
    target.examTvWzjx = null;
    target.subjectTvSpjxCircie = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZxdjx = null;
  }
}
