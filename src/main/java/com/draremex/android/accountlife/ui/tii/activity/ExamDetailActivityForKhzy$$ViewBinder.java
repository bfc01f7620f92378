/*
 * Connects the exam detail activity's layout views to its fields and click methods. bind first
 * runs the base binder, then looks up each required view by id, casts it to the field's type and
 * stores it. For five buttons it also attaches a debouncing listener that calls the matching
 * activity method. unbind clears the same fields after the base binder's own cleanup.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class ExamDetailActivityForKhzy$$ViewBinder<T extends ExamDetailActivityForKhzy> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * The superclass binds the base title and video views first, so those fields already exist when
   * this method runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the source view tree, and the quoted
    // description goes into the error message. A layout lacking any of these ids therefore stops
    // binding.
    view = finder.findRequiredView(source, R.id.exam_detail_video, "field 'exam_detail_video'");
    target.exam_detail_video = finder.castView(view, R.id.exam_detail_video, "field 'exam_detail_video'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpaper'");
    target.viewpaper = finder.castView(view, R.id.viewpager, "field 'viewpaper'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang' and method 'OnCollection'");
    target.exam_bt_shoucang = finder.castView(view, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A double tap therefore calls OnCollection once, not twice, so collect is not
    // toggled on and back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    target.exam_bt_jiexi = finder.castView(view, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'exam_bt_pre' and method 'preExam'");
    target.exam_bt_pre = finder.castView(view, R.id.exam_bt_pre, "field 'exam_bt_pre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preExam();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'exam_bt_next' and method 'nextExam'");
    target.exam_bt_next = finder.castView(view, R.id.exam_bt_next, "field 'exam_bt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextExam();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    target.exam_detail_tv_bc = finder.castView(view, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    target.exam_detail_tv_djs = finder.castView(view, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    view = finder.findRequiredView(source, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan' and method 'onClickJiaojuan'");
    target.exam_bt_jiaojuan = finder.castView(view, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJiaojuan();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_datika, "field 'exam_bt_datika' and method 'OnClickDatika'");
    target.exam_bt_datika = finder.castView(view, R.id.exam_bt_datika, "field 'exam_bt_datika'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickDatika();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    target.exam_detail_rl_title = finder.castView(view, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    view = finder.findRequiredView(source, R.id.exam_detail_type, "field 'exam_detail_type'");
    target.exam_detail_type = finder.castView(view, R.id.exam_detail_type, "field 'exam_detail_type'");
    view = finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    target.exam_detail_ll_footer = finder.castView(view, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    target.exam_detail_tv_tip = finder.castView(view, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
  }

  /**
   * After super.unbind, every view field set in bind is nulled, so the activity keeps no view
   * references. The listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.exam_detail_video = null;
    target.viewpaper = null;
    target.exam_bt_shoucang = null;
    target.exam_bt_jiexi = null;
    target.exam_bt_pre = null;
    target.exam_bt_next = null;
    target.exam_detail_tv_bc = null;
    target.exam_detail_tv_djs = null;
    target.exam_bt_jiaojuan = null;
    target.exam_bt_datika = null;
    target.exam_detail_rl_title = null;
    target.exam_detail_type = null;
    target.exam_detail_ll_footer = null;
    target.exam_detail_tv_tip = null;
  }
}
