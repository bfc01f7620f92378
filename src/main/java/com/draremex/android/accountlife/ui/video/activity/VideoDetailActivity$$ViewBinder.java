/*
 * Wires VideoDetailActivity's layout to its fields and click handlers through ButterKnife. bind
 * looks up each view by id in source, casts it into the matching field of target, and attaches
 * debounced listeners that forward clicks to target's methods. unbind later clears those fields
 * again. bind must run after the layout exists, because every lookup is required.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes binding
   * fail instead of leaving a null field. The description string is the text shown in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_know_title, "field 'tv_know_title'");
    target.tv_know_title = finder.castView(view, R.id.tv_know_title, "field 'tv_know_title'");
    view = finder.findRequiredView(source, R.id.tv_do_exam, "field 'tv_do_exam' and method 'tv_do_exam'");
    target.tv_do_exam = finder.castView(view, R.id.tv_do_exam, "field 'tv_do_exam'");
    // The anonymous listener captures target, so the activity stays reachable from this view for
    // as long as the listener is attached. DebouncingOnClickListener turns rapid repeated taps
    // into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_do_exam(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_know, "field 'tv_next_know'");
    target.tv_next_know = finder.castView(view, R.id.tv_next_know, "field 'tv_next_know'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'");
    target.share_tip = finder.castView(view, R.id.share_tip, "field 'share_tip'");
    view = finder.findRequiredView(source, R.id.sl_root_box, "field 'sl_root_box'");
    target.sl_root_box = finder.castView(view, R.id.sl_root_box, "field 'sl_root_box'");
    view = finder.findRequiredView(source, R.id.ll_know_box, "field 'll_know_box'");
    target.ll_know_box = finder.castView(view, R.id.ll_know_box, "field 'll_know_box'");
    view = finder.findRequiredView(source, R.id.ll_next_know, "field 'll_next_know' and method 'll_next_know'");
    target.ll_next_know = finder.castView(view, R.id.ll_next_know, "field 'll_next_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_next_know(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'");
    target.ll_video_root_box = finder.castView(view, R.id.ll_video_root_box, "field 'll_video_root_box'");
    view = finder.findRequiredView(source, R.id.ll_title_box, "field 'll_title_box'");
    target.ll_title_box = finder.castView(view, R.id.ll_title_box, "field 'll_title_box'");
    // The share icon gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_share_video, "method 'iv_share_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_share_video(p0);
      }
    });
  }

  /**
   * Nulls the nine bound fields, while the click listeners set in bind stay on their views.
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
