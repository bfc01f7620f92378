/*
 * Binds the exam detail screen's views and click handlers onto an ExamDetailActivity, after the
 * parent binder has bound its own fields. bind looks up each view by resource id in the source,
 * casts it to the field's widget type and stores it on the target. For views that react to taps,
 * it also installs a debouncing listener that forwards to one target method. unbind lets the
 * parent clear its fields first and then sets every field this class assigned back to null, so
 * bind and unbind must cover the same set of fields.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.MyViewPager;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * The parent binding runs first so inherited views exist before this screen's views are set.
   * Every lookup here is required: if the layout lacks one of these ids, binding fails with the
   * quoted field description instead of leaving a null field behind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.exam_detail_video = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_video, "field 'exam_detail_video'"), R.id.exam_detail_video, "field 'exam_detail_video'");
    target.viewpaper = (MyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpaper'"), R.id.viewpager, "field 'viewpaper'");
    // A single local holds each clickable view long enough to cast it into its field and attach
    // its listener. It is reassigned for every clickable id below.
    View view;
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang' and method 'OnCollection'");
    target.exam_bt_shoucang = (Button) finder.castView(view, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi' and method 'showAnswerandAnalysis'");
    target.exam_bt_jiexi = (Button) finder.castView(view, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAnswerandAnalysis();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'exam_bt_pre' and method 'preExam'");
    target.exam_bt_pre = (Button) finder.castView(view, R.id.exam_bt_pre, "field 'exam_bt_pre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preExam();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'exam_bt_next' and method 'nextExam'");
    target.exam_bt_next = (Button) finder.castView(view, R.id.exam_bt_next, "field 'exam_bt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextExam();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_share, "field 'exam_bt_share' and method 'onClickShare'");
    target.exam_bt_share = (Button) finder.castView(view, R.id.exam_bt_share, "field 'exam_bt_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_remove, "field 'exam_bt_remove' and method 'onClickRemove'");
    target.exam_bt_remove = (Button) finder.castView(view, R.id.exam_bt_remove, "field 'exam_bt_remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRemove();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc' and method 'OnClickBc'");
    target.exam_detail_tv_bc = (TextView) finder.castView(view, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickBc();
      }
    });
    // Display-only views such as this one get a field but no listener, so the description string
    // names only the field.
    target.exam_detail_tv_djs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'"), R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    view = finder.findRequiredView(source, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan' and method 'onClickJiaojuan'");
    target.exam_bt_jiaojuan = (Button) finder.castView(view, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJiaojuan();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_datika, "field 'exam_bt_datika' and method 'OnClickDatika'");
    target.exam_bt_datika = (Button) finder.castView(view, R.id.exam_bt_datika, "field 'exam_bt_datika'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickDatika();
      }
    });
    target.exam_detail_rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'"), R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    target.exam_detail_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_type, "field 'exam_detail_type'"), R.id.exam_detail_type, "field 'exam_detail_type'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms' and method 'OnClivkQhktms'");
    target.exam_detail_tv_qhktms = (TextView) finder.castView(view, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClivkQhktms();
      }
    });
    target.exam_detail_ll_footer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'"), R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    target.exam_detail_tv_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'"), R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    target.share_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'"), R.id.share_tip, "field 'share_tip'");
  }

  /**
   * Called when the activity releases its bindings. The parent's fields are cleared first, and the
   * order of the nulls below does not matter.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping these references lets the views be collected once the activity lets go of them. Any
    // code that reads the fields after unbind sees null.
    target.exam_detail_video = null;
    target.viewpaper = null;
    target.exam_bt_shoucang = null;
    target.exam_bt_jiexi = null;
    target.exam_bt_pre = null;
    target.exam_bt_next = null;
    target.exam_bt_share = null;
    target.exam_bt_remove = null;
    target.exam_detail_tv_bc = null;
    target.exam_detail_tv_djs = null;
    target.exam_bt_jiaojuan = null;
    target.exam_bt_datika = null;
    target.exam_detail_rl_title = null;
    target.exam_detail_type = null;
    target.exam_detail_tv_qhktms = null;
    target.exam_detail_ll_footer = null;
    target.exam_detail_tv_tip = null;
    target.share_tip = null;
  }
}
