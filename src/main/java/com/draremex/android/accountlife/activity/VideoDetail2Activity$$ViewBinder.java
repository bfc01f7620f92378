/*
 * Wires the video detail screen's views to the target's fields and click methods, and clears those
 * fields again. bind looks up each view by id in the source, casts it to the field's type and
 * assigns it. For three of the views it also installs a debouncing click listener that forwards to
 * the matching method on the target. unbind nulls the same nine fields that bind assigned.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;

public class VideoDetail2Activity$$ViewBinder<T extends com.draremex.android.accountlife.activity.VideoDetail2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: if the id is absent from the source, ButterKnife fails with a message built
    // from this description string, naming the field and method involved.
    view = finder.findRequiredView(source, R.id.tv_know_title, "field 'tv_know_title'");
    target.tv_know_title = (TextView) finder.castView(view, R.id.tv_know_title, "field 'tv_know_title'");
    view = finder.findRequiredView(source, R.id.tv_do_exam, "field 'tv_do_exam' and method 'tv_do_exam'");
    target.tv_do_exam = (TextView) finder.castView(view, R.id.tv_do_exam, "field 'tv_do_exam'");
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // dispatched, so a quick double tap calls tv_do_exam once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.tv_do_exam(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next_know, "field 'tv_next_know'");
    target.tv_next_know = (TextView) finder.castView(view, R.id.tv_next_know, "field 'tv_next_know'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'");
    target.share_tip = (TextView) finder.castView(view, R.id.share_tip, "field 'share_tip'");
    view = finder.findRequiredView(source, R.id.sl_root_box, "field 'sl_root_box'");
    target.sl_root_box = (EnableScrollView) finder.castView(view, R.id.sl_root_box, "field 'sl_root_box'");
    view = finder.findRequiredView(source, R.id.ll_know_box, "field 'll_know_box'");
    target.ll_know_box = (TouchLayout) finder.castView(view, R.id.ll_know_box, "field 'll_know_box'");
    view = finder.findRequiredView(source, R.id.ll_next_know, "field 'll_next_know' and method 'll_next_know'");
    target.ll_next_know = (LinearLayout) finder.castView(view, R.id.ll_next_know, "field 'll_next_know'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.ll_next_know(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'");
    target.ll_video_root_box = (LinearLayout) finder.castView(view, R.id.ll_video_root_box, "field 'll_video_root_box'");
    view = finder.findRequiredView(source, R.id.ll_title_box, "field 'll_title_box'");
    target.ll_title_box = (LinearLayout) finder.castView(view, R.id.ll_title_box, "field 'll_title_box'");
    // This view is bound only to a click method, with no field, so nothing is assigned here and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_share_video, "method 'iv_share_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.iv_share_video(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_know_title = null;
    target.tv_do_exam = null;
    target.tv_next_know = null;
    target.share_tip = null;
    target.sl_root_box = null;
    target.ll_know_box = null;
    target.ll_next_know = null;
    target.ll_video_root_box = null;
    target.ll_title_box = null;
  }
}
