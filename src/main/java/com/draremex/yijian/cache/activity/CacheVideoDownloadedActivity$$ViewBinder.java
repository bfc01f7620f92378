/*
 * Wires the activity's layout views into its fields, and clears them again, for ButterKnife. bind
 * looks up each of the 25 views by resource id in the given source and assigns it, cast to the
 * field's declared type, to the matching field of the target. unbind sets the same 25 fields back
 * to null. bind has to run after the layout is inflated, because every lookup is required, and
 * unbind undoes exactly the set of fields that bind fills.
 */
package com.draremex.yijian.cache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Typed on T so the same binder serves the activity and any subclass of it. It keeps no state of
 * its own, so all of its work happens inside the two calls.
 */
public class CacheVideoDownloadedActivity$$ViewBinder<T extends com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, for an activity its content. The quoted field name
   * passed with each id only describes the field in the finder's error message when a view is
   * absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without tv_title stops binding
    // at this point. Fields after it stay unassigned, and the rest of the binds run in the listed
    // order.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView turns the plain View into the field's declared type, so a widget of the wrong kind
    // in the layout is reported here, named by field, rather than failing later on first use.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button'");
    target.tv_left_button = finder.castView(view, R.id.tv_left_button, "field 'tv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
    target.tv_storage_info = finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.ll_video_mode, "field 'll_video_mode'");
    target.ll_video_mode = finder.castView(view, R.id.ll_video_mode, "field 'll_video_mode'");
    view = finder.findRequiredView(source, R.id.tv_video_mode, "field 'tv_video_mode'");
    target.tv_video_mode = finder.castView(view, R.id.tv_video_mode, "field 'tv_video_mode'");
    view = finder.findRequiredView(source, R.id.ll_audio_mode, "field 'll_audio_mode'");
    target.ll_audio_mode = finder.castView(view, R.id.ll_audio_mode, "field 'll_audio_mode'");
    view = finder.findRequiredView(source, R.id.tv_audio_mode, "field 'tv_audio_mode'");
    target.tv_audio_mode = finder.castView(view, R.id.tv_audio_mode, "field 'tv_audio_mode'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    view = finder.findRequiredView(source, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    target.tv_button_bottom = finder.castView(view, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
    // The audio player views are bound with the rest even though their area may be hidden, so the
    // activity can show or hide ll_audio_playing_area without binding again.
    view = finder.findRequiredView(source, R.id.ll_audio_playing_area, "field 'll_audio_playing_area'");
    target.ll_audio_playing_area = finder.castView(view, R.id.ll_audio_playing_area, "field 'll_audio_playing_area'");
    view = finder.findRequiredView(source, R.id.sk_bar_audio, "field 'sk_bar_audio'");
    target.sk_bar_audio = finder.castView(view, R.id.sk_bar_audio, "field 'sk_bar_audio'");
    view = finder.findRequiredView(source, R.id.tv_audio_current_time, "field 'tv_audio_current_time'");
    target.tv_audio_current_time = finder.castView(view, R.id.tv_audio_current_time, "field 'tv_audio_current_time'");
    view = finder.findRequiredView(source, R.id.tv_audio_time, "field 'tv_audio_time'");
    target.tv_audio_time = finder.castView(view, R.id.tv_audio_time, "field 'tv_audio_time'");
    view = finder.findRequiredView(source, R.id.iv_audio_preview, "field 'iv_audio_preview'");
    target.iv_audio_preview = finder.castView(view, R.id.iv_audio_preview, "field 'iv_audio_preview'");
    view = finder.findRequiredView(source, R.id.iv_audio_play, "field 'iv_audio_play'");
    target.iv_audio_play = finder.castView(view, R.id.iv_audio_play, "field 'iv_audio_play'");
    view = finder.findRequiredView(source, R.id.iv_audio_next, "field 'iv_audio_next'");
    target.iv_audio_next = finder.castView(view, R.id.iv_audio_next, "field 'iv_audio_next'");
    view = finder.findRequiredView(source, R.id.tv_audio_speed, "field 'tv_audio_speed'");
    target.tv_audio_speed = finder.castView(view, R.id.tv_audio_speed, "field 'tv_audio_speed'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer refers to these
   * views. After this call any use of one of these fields on the target meets null.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.ll_video_mode = null;
    target.tv_video_mode = null;
    target.ll_audio_mode = null;
    target.tv_audio_mode = null;
    target.recycler_view = null;
    target.ll_choose = null;
    target.tv_button_bottom = null;
    target.rl_error = null;
    target.ll_audio_playing_area = null;
    target.sk_bar_audio = null;
    target.tv_audio_current_time = null;
    target.tv_audio_time = null;
    target.iv_audio_preview = null;
    target.iv_audio_play = null;
    target.iv_audio_next = null;
    target.tv_audio_speed = null;
  }
}
