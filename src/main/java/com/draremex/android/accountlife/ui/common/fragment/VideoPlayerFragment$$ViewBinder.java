/*
 * Connects the inflated video player layout to VideoPlayerFragment. bind finds each view by
 * resource id through the ButterKnife Finder and casts it into the matching field of the target.
 * For clickable views it also installs a DebouncingOnClickListener that forwards the click to a
 * fragment method. unbind sets the same fields back to null, so the fragment drops its view
 * references once its view is gone. bind must run before any fragment code reads these fields.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

/**
 * ButterKnife.bind finds this class by the fragment's class name plus $$ViewBinder. The generic T
 * lets a subclass of VideoPlayerFragment be bound through the package-visible fields it inherits.
 * The fragment reaches this class from onCreateView and onDestroyView.
 */
public class VideoPlayerFragment$$ViewBinder<T extends VideoPlayerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. Every lookup is required, so a layout
   * missing any of these ids makes findRequiredView throw with the quoted description rather than
   * leave a null field. The description names both the field and the click method, which points an
   * error straight at the Java member involved.
   */
  @Override public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    // One local is reused for every lookup. Each click listener captures target rather than view,
    // so reassigning view afterwards does not change which method an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.vv, "field 'vv'");
    // castView converts the view to the field's declared type, so vv must really be an HxVideoview
    // in the layout. A mismatch fails here with an error that names the field.
    target.vv = finder.castView(view, R.id.vv, "field 'vv'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_play, "field 'ib_play' and method 'setStartorPause'");
    target.ib_play = finder.castView(view, R.id.ib_play, "field 'ib_play'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a fast double tap on the play button reaches setStartorPause only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // setStartorPause takes no argument, so the clicked view p0 is dropped here. The other
        // handlers below receive it.
        target.setStartorPause();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'changefullScreen'");
    target.ib_full_screen = finder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The fragment also calls changefullScreen itself with null from iv_play_back, so its
        // argument carries no meaning for the result.
        target.changefullScreen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_root, "field 'rl_video_root'");
    target.rl_video_root = finder.castView(view, R.id.rl_video_root, "field 'rl_video_root'");
    view = finder.findRequiredView(source, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    target.fl_video_play_complete_box = finder.castView(view, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id._tv_play_video, "field '_tv_play_video' and method '_tv_play_video'");
    target._tv_play_video = finder.castView(view, R.id._tv_play_video, "field '_tv_play_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target._tv_play_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video' and method 'bt_on_play_know_video'");
    target.bt_on_play_know_video = finder.castView(view, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_on_play_know_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_replay, "field 'bt_replay' and method 'bt_replay'");
    target.bt_replay = finder.castView(view, R.id.bt_replay, "field 'bt_replay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_replay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    target._rl_play_video_box = finder.castView(view, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    // rl_mask is a VideoMask. Its click handler maskOnClick only fires when the fragment's onTouch
    // lets the touch through without a drag.
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'maskOnClick'");
    target.rl_mask = finder.castView(view, R.id.rl_mask, "field 'rl_mask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maskOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.iv_play_back, "field 'iv_play_back' and method 'iv_play_back'");
    target.iv_play_back = finder.castView(view, R.id.iv_play_back, "field 'iv_play_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play_back(p0);
      }
    });
    // iv_play_back and iv_play_back1 share one handler, so both back icons act the same: they
    // leave full screen, or finish the activity when not in full screen.
    view = finder.findRequiredView(source, R.id.iv_play_back1, "field 'iv_play_back1' and method 'iv_play_back'");
    target.iv_play_back1 = finder.castView(view, R.id.iv_play_back1, "field 'iv_play_back1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play_back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._iv_center_icon, "field '_iv_center_icon'");
    target._iv_center_icon = finder.castView(view, R.id._iv_center_icon, "field '_iv_center_icon'");
    view = finder.findRequiredView(source, R.id.tv_time_now, "field 'tv_time_now'");
    target.tv_time_now = finder.castView(view, R.id.tv_time_now, "field 'tv_time_now'");
    view = finder.findRequiredView(source, R.id.tv_time_total, "field 'tv_time_total'");
    target.tv_time_total = finder.castView(view, R.id.tv_time_total, "field 'tv_time_total'");
    view = finder.findRequiredView(source, R.id._tv_video_title_, "field '_tv_video_title_'");
    target._tv_video_title_ = finder.castView(view, R.id._tv_video_title_, "field '_tv_video_title_'");
    view = finder.findRequiredView(source, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    target.ll_full_screen_title = finder.castView(view, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    view = finder.findRequiredView(source, R.id.ll_know_point_box, "field 'll_know_point_box'");
    target.ll_know_point_box = finder.castView(view, R.id.ll_know_point_box, "field 'll_know_point_box'");
    view = finder.findRequiredView(source, R.id.sl_box, "field 'sl_box'");
    target.sl_box = finder.castView(view, R.id.sl_box, "field 'sl_box'");
    view = finder.findRequiredView(source, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    target._iv_volume_icon = finder.castView(view, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    view = finder.findRequiredView(source, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    target._tv_volume_percent = finder.castView(view, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    view = finder.findRequiredView(source, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    target._tv_progress_percent = finder.castView(view, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    view = finder.findRequiredView(source, R.id._ll_volume_box, "field '_ll_volume_box'");
    target._ll_volume_box = finder.castView(view, R.id._ll_volume_box, "field '_ll_volume_box'");
    view = finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    target._iv_progress_icon = finder.castView(view, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    view = finder.findRequiredView(source, R.id._ll_progress_box, "field '_ll_progress_box'");
    target._ll_progress_box = finder.castView(view, R.id._ll_progress_box, "field '_ll_progress_box'");
    // The field is named ivPlayBack1 while the id is iv_play_back_1. The description strings use
    // the field name, so lookup errors name the Java member, not the id.
    view = finder.findRequiredView(source, R.id.iv_play_back_1, "field 'ivPlayBack1' and method 'iv_play_back_1'");
    target.ivPlayBack1 = finder.castView(view, R.id.iv_play_back_1, "field 'ivPlayBack1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // iv_play_back_1 calls iv_play_back(null) in turn, so this third back icon ends in the
        // same handler as the two above.
        target.iv_play_back_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_know_point, "field 'llKnowPoint' and method 'll_know_point'");
    target.llKnowPoint = finder.castView(view, R.id.ll_know_point, "field 'llKnowPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_know_point(p0);
      }
    });
    // TvPlayBg is declared as a LinearLayout in the fragment, so the view with this id must be
    // one, or castView fails.
    view = finder.findRequiredView(source, R.id._tv_play_bg, "field 'TvPlayBg'");
    target.TvPlayBg = finder.castView(view, R.id._tv_play_bg, "field 'TvPlayBg'");
  }

  /**
   * Clears every field that bind assigned, in the same order. It is called from the fragment's
   * onDestroyView. Fragment methods that may run before bind or after this call guard vv,
   * TvPlayBg, bt_on_play_know_video and ll_know_point_box with null checks.
   */
  @Override public void unbind(T target) {
    target.vv = null;
    target.rl_title = null;
    target.ib_play = null;
    target.ib_full_screen = null;
    target.rl_video_root = null;
    target.fl_video_play_complete_box = null;
    target.sk = null;
    target._tv_play_video = null;
    target.bt_on_play_know_video = null;
    target.bt_replay = null;
    target._rl_play_video_box = null;
    target.rl_mask = null;
    target.ll_controll = null;
    target.iv_play_back = null;
    target.iv_play_back1 = null;
    target._iv_center_icon = null;
    target.tv_time_now = null;
    target.tv_time_total = null;
    target._tv_video_title_ = null;
    target.ll_full_screen_title = null;
    target.ll_know_point_box = null;
    target.sl_box = null;
    target._iv_volume_icon = null;
    target._tv_volume_percent = null;
    target._tv_progress_percent = null;
    target._ll_volume_box = null;
    target._iv_progress_icon = null;
    target._ll_progress_box = null;
    target.ivPlayBack1 = null;
    target.llKnowPoint = null;
    target.TvPlayBg = null;
  }
}
