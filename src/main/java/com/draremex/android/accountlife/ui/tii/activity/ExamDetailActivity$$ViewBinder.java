/*
 * Binds the views of ExamDetailActivity's layout to its fields and wires its buttons to its click
 * handlers, on top of what the BaseTitleActivityForVideo binder already binds. bind looks up each
 * id with findRequiredView, casts it to the field's declared type and, for clickable ids, attaches
 * a DebouncingOnClickListener that calls the matching activity method. unbind clears the same
 * fields after the base binder clears its own, so bind and unbind must cover the same set of
 * fields.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

/**
 * The type parameter lets the inherited binder and this one write to the same target instance, so
 * base-class fields and these fields are filled in one pass.
 */
public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base-activity views first; the fields set below belong only to
    // ExamDetailActivity.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, with the quoted description in its message, when the inflated layout
    // has no view with this id, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.exam_detail_video, "field 'exam_detail_video'");
    // castView converts the found view to the field's declared type, here the FrameLayout that
    // hosts the video fragment.
    target.exam_detail_video = finder.castView(view, R.id.exam_detail_video, "field 'exam_detail_video'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpaper'");
    target.viewpaper = finder.castView(view, R.id.viewpager, "field 'viewpaper'");
    // The description names both the field and the handler because this one view serves as both.
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang' and method 'OnCollection'");
    target.exam_bt_shoucang = finder.castView(view, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang'");
    // The listener captures target, so it calls OnCollection on the activity instance this binder
    // filled; the debouncing wrapper collapses taps that arrive in quick succession into one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnCollection();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi' and method 'showAnswerandAnalysis'");
    target.exam_bt_jiexi = finder.castView(view, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showAnswerandAnalysis();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'exam_bt_pre' and method 'preExam'");
    target.exam_bt_pre = finder.castView(view, R.id.exam_bt_pre, "field 'exam_bt_pre'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.preExam();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'exam_bt_next' and method 'nextExam'");
    target.exam_bt_next = finder.castView(view, R.id.exam_bt_next, "field 'exam_bt_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.nextExam();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_share, "field 'exam_bt_share' and method 'onClickShare'");
    target.exam_bt_share = finder.castView(view, R.id.exam_bt_share, "field 'exam_bt_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickShare();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_remove, "field 'exam_bt_remove' and method 'onClickRemove'");
    target.exam_bt_remove = finder.castView(view, R.id.exam_bt_remove, "field 'exam_bt_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRemove();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc' and method 'OnClickBc'");
    target.exam_detail_tv_bc = finder.castView(view, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickBc();
        }
      });
    // Views without a click handler get only a field assignment and no listener.
    view = finder.findRequiredView(source, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    target.exam_detail_rl_title = finder.castView(view, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    view = finder.findRequiredView(source, R.id.exam_detail_type, "field 'exam_detail_type'");
    target.exam_detail_type = finder.castView(view, R.id.exam_detail_type, "field 'exam_detail_type'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms' and method 'OnClivkQhktms'");
    target.exam_detail_tv_qhktms = finder.castView(view, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClivkQhktms();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    target.exam_detail_ll_footer = finder.castView(view, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    target.exam_detail_tv_tip = finder.castView(view, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'");
    target.share_tip = finder.castView(view, R.id.share_tip, "field 'share_tip'");
    // The cutline fields are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.left_cutline, "field 'leftCutline'");
    target.leftCutline = view;
    view = finder.findRequiredView(source, R.id.right_cutline, "field 'rightCutline'");
    target.rightCutline = view;
    view = finder.findRequiredView(source, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    target.exam_detail_tv_djs = finder.castView(view, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    // The hand-in button is bound last; its handler onClickJiaojuan starts the submit flow of the
    // mock exam.
    view = finder.findRequiredView(source, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan' and method 'onClickJiaojuan'");
    target.exam_bt_jiaojuan = finder.castView(view, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickJiaojuan();
        }
      });
  }

  /**
   * Clears every field that bind set so the activity no longer holds these views; the superclass
   * call clears the base fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.exam_detail_video = null;
    target.viewpaper = null;
    target.exam_bt_shoucang = null;
    target.exam_bt_jiexi = null;
    target.exam_bt_pre = null;
    target.exam_bt_next = null;
    target.exam_bt_share = null;
    target.exam_bt_remove = null;
    target.exam_detail_tv_bc = null;
    target.exam_detail_rl_title = null;
    target.exam_detail_type = null;
    target.exam_detail_tv_qhktms = null;
    target.exam_detail_ll_footer = null;
    target.exam_detail_tv_tip = null;
    target.share_tip = null;
    target.leftCutline = null;
    target.rightCutline = null;
    target.exam_detail_tv_djs = null;
    target.exam_bt_jiaojuan = null;
  }
}
