/*
 * Connects VideoActivity's view fields to the views in its layout, and later releases them. bind
 * runs once the activity's view hierarchy exists. For every field it finds the view by resource id
 * through the finder, casts it to the field's declared type and writes it straight into the
 * target. unbind sets the same fields back to null, so bind must come first, and the fields hold
 * views only between the two calls. The binder keeps no state of its own; everything lives in the
 * target's fields.
 */
package com.draremex.yijian.video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type bound T lets one binder serve VideoActivity or any subclass. Fields are assigned
 * directly, not by reflection, so every field bound here must stay visible to this package; making
 * one private stops this class from compiling.
 */
public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, and finder decides how to search it, for
   * example as an Activity or as a View. Every lookup is required: if an id is missing from the
   * inflated hierarchy, findRequiredView throws, and the quoted "field '...'" text names the field
   * in the error. The assignments run top to bottom with nothing undone on failure. If the
   * twentieth lookup fails, the first nineteen fields stay set and the rest keep their old values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the type of the field it is assigned to. If the layout
    // declares a different widget class for this id, the call throws. The id and the field
    // description are passed again so that this error can name both.
    target.rl_video_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'"), R.id.rl_video_box, "field 'rl_video_box'");
    target.rl_media_content = finder.castView((View) finder.findRequiredView(source, R.id.rl_media_content, "field 'rl_media_content'"), R.id.rl_media_content, "field 'rl_media_content'");
    // Only the reference is stored; nothing here starts, configures or checks playback.
    target.videoView = finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
    target.ll_video_mask = finder.castView((View) finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask'"), R.id.ll_video_mask, "field 'll_video_mask'");
    target.ll_title_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_title_top, "field 'll_title_top'"), R.id.ll_title_top, "field 'll_title_top'");
    target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.tv_video_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'"), R.id.tv_video_title, "field 'tv_video_title'");
    target.iv_watch_on_pc = finder.castView((View) finder.findRequiredView(source, R.id.iv_watch_on_pc, "field 'iv_watch_on_pc'"), R.id.iv_watch_on_pc, "field 'iv_watch_on_pc'");
    target.iv_play_speed = finder.castView((View) finder.findRequiredView(source, R.id.iv_play_speed, "field 'iv_play_speed'"), R.id.iv_play_speed, "field 'iv_play_speed'");
    target.rl_watch_on_pc_prompt = finder.castView((View) finder.findRequiredView(source, R.id.rl_watch_on_pc_prompt, "field 'rl_watch_on_pc_prompt'"), R.id.rl_watch_on_pc_prompt, "field 'rl_watch_on_pc_prompt'");
    target.fl_watch_on_pc_prompt_bg = finder.castView((View) finder.findRequiredView(source, R.id.fl_watch_on_pc_prompt_bg, "field 'fl_watch_on_pc_prompt_bg'"), R.id.fl_watch_on_pc_prompt_bg, "field 'fl_watch_on_pc_prompt_bg'");
    target.ll_controller_bottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_controller_bottom, "field 'll_controller_bottom'"), R.id.ll_controller_bottom, "field 'll_controller_bottom'");
    target.iv_play1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_play1, "field 'iv_play1'"), R.id.iv_play1, "field 'iv_play1'");
    // Each line repeats one pattern. The id appears twice and the field name appears three times:
    // once as the assignment target and twice in the description strings. When copying a line for
    // a new field, change all of them; a partial edit binds the wrong view or makes errors name
    // the wrong field.
    target.sk_bar = finder.castView((View) finder.findRequiredView(source, R.id.sk_bar, "field 'sk_bar'"), R.id.sk_bar, "field 'sk_bar'");
    target.iv_full_screen = finder.castView((View) finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'"), R.id.iv_full_screen, "field 'iv_full_screen'");
    target.tv_current_progress = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'"), R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_total_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_time, "field 'tv_total_time'"), R.id.tv_total_time, "field 'tv_total_time'");
    // This touch-seek group is bound separately from the bottom controller above.
    // sk_touch_progress and sk_bar have their own ids and are distinct views, so a change to one
    // never reaches the other through this binder.
    target.rl_touch_box_center = finder.castView((View) finder.findRequiredView(source, R.id.rl_touch_box_center, "field 'rl_touch_box_center'"), R.id.rl_touch_box_center, "field 'rl_touch_box_center'");
    target.sk_touch_progress = finder.castView((View) finder.findRequiredView(source, R.id.sk_touch_progress, "field 'sk_touch_progress'"), R.id.sk_touch_progress, "field 'sk_touch_progress'");
    target.iv_touch_progress_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'"), R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'");
    target.tv_touch_current_progress_touch = finder.castView((View) finder.findRequiredView(source, R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'"), R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'");
    target.tv_total_time_touch = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_time_touch, "field 'tv_total_time_touch'"), R.id.tv_total_time_touch, "field 'tv_total_time_touch'");
    target.rl_loading_progress_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading_progress_box, "field 'rl_loading_progress_box'"), R.id.rl_loading_progress_box, "field 'rl_loading_progress_box'");
    target.pb_loading_video = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading_video, "field 'pb_loading_video'"), R.id.pb_loading_video, "field 'pb_loading_video'");
    target.tv_progress = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
    // Every id is required, including boxes that are only shown in particular playback states. Any
    // alternative layout resource VideoActivity inflates must therefore still contain all of them,
    // or bind throws at this point.
    target.rl_play_complete_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_play_complete_box, "field 'rl_play_complete_box'"), R.id.rl_play_complete_box, "field 'rl_play_complete_box'");
    target.ll_replay_video = finder.castView((View) finder.findRequiredView(source, R.id.ll_replay_video, "field 'll_replay_video'"), R.id.ll_replay_video, "field 'll_replay_video'");
    target.ll_next_video = finder.castView((View) finder.findRequiredView(source, R.id.ll_next_video, "field 'll_next_video'"), R.id.ll_next_video, "field 'll_next_video'");
    target.tv_next_video = finder.castView((View) finder.findRequiredView(source, R.id.tv_next_video, "field 'tv_next_video'"), R.id.tv_next_video, "field 'tv_next_video'");
    target.rl_play_no_network_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_play_no_network_box, "field 'rl_play_no_network_box'"), R.id.rl_play_no_network_box, "field 'rl_play_no_network_box'");
    target.ll_reload = finder.castView((View) finder.findRequiredView(source, R.id.ll_reload, "field 'll_reload'"), R.id.ll_reload, "field 'll_reload'");
    // Lookups happen once, at bind time. A view swapped into the hierarchy afterwards under the
    // same id is not picked up; the field keeps pointing at the view found here.
    target.rl_using_mobile_network_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_using_mobile_network_box, "field 'rl_using_mobile_network_box'"), R.id.rl_using_mobile_network_box, "field 'rl_using_mobile_network_box'");
    target.ll_continue_playing = finder.castView((View) finder.findRequiredView(source, R.id.ll_continue_playing, "field 'll_continue_playing'"), R.id.ll_continue_playing, "field 'll_continue_playing'");
    target.rl_watch_on_pc_box = finder.castView((View) finder.findRequiredView(source, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'"), R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'");
    target.ll_watch_on_cellphone = finder.castView((View) finder.findRequiredView(source, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'"), R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'");
    target.ll_no_net = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'"), R.id.ll_no_net, "field 'll_no_net'");
    target.tv_video_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'"), R.id.tv_video_name, "field 'tv_video_name'");
    target.ll_download_btn = finder.castView((View) finder.findRequiredView(source, R.id.ll_download_btn, "field 'll_download_btn'"), R.id.ll_download_btn, "field 'll_download_btn'");
    // The video/audio mode views are looked up like the rest. The binder attaches no click
    // listeners, so any switching behaviour must be wired up by the activity after bind returns.
    target.ll_video_audio_change_bar = finder.castView((View) finder.findRequiredView(source, R.id.ll_video_audio_change_bar, "field 'll_video_audio_change_bar'"), R.id.ll_video_audio_change_bar, "field 'll_video_audio_change_bar'");
    target.ll_video_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_video_mode, "field 'll_video_mode'"), R.id.ll_video_mode, "field 'll_video_mode'");
    target.tv_video_mode = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_mode, "field 'tv_video_mode'"), R.id.tv_video_mode, "field 'tv_video_mode'");
    target.ll_audio_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_audio_mode, "field 'll_audio_mode'"), R.id.ll_audio_mode, "field 'll_audio_mode'");
    target.tv_audio_mode = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_mode, "field 'tv_audio_mode'"), R.id.tv_audio_mode, "field 'tv_audio_mode'");
    target.rl_list_content = finder.castView((View) finder.findRequiredView(source, R.id.rl_list_content, "field 'rl_list_content'"), R.id.rl_list_content, "field 'rl_list_content'");
    // recycler_view receives whatever view carries this id, cast to the field's declared type. The
    // layout's widget must therefore be that type or a subclass of it.
    target.recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.rl_loading = finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'");
    target.pb_bottom_loading = finder.castView((View) finder.findRequiredView(source, R.id.pb_bottom_loading, "field 'pb_bottom_loading'"), R.id.pb_bottom_loading, "field 'pb_bottom_loading'");
    // The top and bottom ad views are plain field bindings with no optional handling. Removing
    // either block from the layout requires deleting its lines here and in unbind.
    target.rl_ad_bottom = finder.castView((View) finder.findRequiredView(source, R.id.rl_ad_bottom, "field 'rl_ad_bottom'"), R.id.rl_ad_bottom, "field 'rl_ad_bottom'");
    target.iv_ad_bottom = finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_bottom, "field 'iv_ad_bottom'"), R.id.iv_ad_bottom, "field 'iv_ad_bottom'");
    target.iv_ad_bottom_close = finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_bottom_close, "field 'iv_ad_bottom_close'"), R.id.iv_ad_bottom_close, "field 'iv_ad_bottom_close'");
    target.rl_ad_top = finder.castView((View) finder.findRequiredView(source, R.id.rl_ad_top, "field 'rl_ad_top'"), R.id.rl_ad_top, "field 'rl_ad_top'");
    target.tv_ad_top = finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_top, "field 'tv_ad_top'"), R.id.tv_ad_top, "field 'tv_ad_top'");
    target.iv_ad_top_close = finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_top_close, "field 'iv_ad_top_close'"), R.id.iv_ad_top_close, "field 'iv_ad_top_close'");
    // The audio controls are searched in the same source as the video views. They must already be
    // part of that hierarchy when bind runs rather than being inflated later; otherwise the
    // required lookup fails.
    target.ll_audio_layout = finder.castView((View) finder.findRequiredView(source, R.id.ll_audio_layout, "field 'll_audio_layout'"), R.id.ll_audio_layout, "field 'll_audio_layout'");
    target.iv_audio_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_back, "field 'iv_audio_back'"), R.id.iv_audio_back, "field 'iv_audio_back'");
    target.tv_audio_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_title, "field 'tv_audio_title'"), R.id.tv_audio_title, "field 'tv_audio_title'");
    target.tv_audio_speed = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_speed, "field 'tv_audio_speed'"), R.id.tv_audio_speed, "field 'tv_audio_speed'");
    target.ll_play_controller_box = finder.castView((View) finder.findRequiredView(source, R.id.ll_play_controller_box, "field 'll_play_controller_box'"), R.id.ll_play_controller_box, "field 'll_play_controller_box'");
    target.sk_bar_audio = finder.castView((View) finder.findRequiredView(source, R.id.sk_bar_audio, "field 'sk_bar_audio'"), R.id.sk_bar_audio, "field 'sk_bar_audio'");
    target.tv_audio_current_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_current_time, "field 'tv_audio_current_time'"), R.id.tv_audio_current_time, "field 'tv_audio_current_time'");
    target.tv_audio_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_audio_time, "field 'tv_audio_time'"), R.id.tv_audio_time, "field 'tv_audio_time'");
    // The field name and the id differ here: iv_audio_backward is filled from
    // R.id.iv_audio_preview. Renaming the id in the layout means changing both id references on
    // this line. The description string uses the field name, so errors report iv_audio_backward.
    target.iv_audio_backward = finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_preview, "field 'iv_audio_backward'"), R.id.iv_audio_preview, "field 'iv_audio_backward'");
    target.iv_audio_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_play, "field 'iv_audio_play'"), R.id.iv_audio_play, "field 'iv_audio_play'");
    // Same pairing as above: iv_audio_forward is filled from R.id.iv_audio_next, so the layout id,
    // not the field name, decides which view lands here.
    target.iv_audio_forward = finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_next, "field 'iv_audio_forward'"), R.id.iv_audio_next, "field 'iv_audio_forward'");
  }

  /**
   * Clears exactly the fields that bind assigned, one for one and in the same order, so the
   * activity stops holding references to its views. The views themselves are neither detached nor
   * changed. Calling unbind twice just writes null again, and any later read of these fields from
   * the activity sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    // Keep this list in step with bind. A field added there without a matching null here stays
    // referenced after unbind.
    target.rl_video_box = null;
    target.rl_media_content = null;
    target.videoView = null;
    target.ll_video_mask = null;
    target.ll_title_top = null;
    target.iv_back = null;
    target.tv_video_title = null;
    target.iv_watch_on_pc = null;
    target.iv_play_speed = null;
    target.rl_watch_on_pc_prompt = null;
    target.fl_watch_on_pc_prompt_bg = null;
    target.ll_controller_bottom = null;
    target.iv_play1 = null;
    target.sk_bar = null;
    target.iv_full_screen = null;
    target.tv_current_progress = null;
    target.tv_total_time = null;
    target.rl_touch_box_center = null;
    target.sk_touch_progress = null;
    target.iv_touch_progress_icon = null;
    target.tv_touch_current_progress_touch = null;
    target.tv_total_time_touch = null;
    target.rl_loading_progress_box = null;
    target.pb_loading_video = null;
    target.tv_progress = null;
    target.rl_play_complete_box = null;
    target.ll_replay_video = null;
    target.ll_next_video = null;
    target.tv_next_video = null;
    target.rl_play_no_network_box = null;
    target.ll_reload = null;
    target.rl_using_mobile_network_box = null;
    target.ll_continue_playing = null;
    target.rl_watch_on_pc_box = null;
    target.ll_watch_on_cellphone = null;
    target.ll_no_net = null;
    target.tv_video_name = null;
    target.ll_download_btn = null;
    target.ll_video_audio_change_bar = null;
    target.ll_video_mode = null;
    target.tv_video_mode = null;
    target.ll_audio_mode = null;
    target.tv_audio_mode = null;
    target.rl_list_content = null;
    target.recycler_view = null;
    target.rl_loading = null;
    target.pb_bottom_loading = null;
    target.rl_ad_bottom = null;
    target.iv_ad_bottom = null;
    target.iv_ad_bottom_close = null;
    target.rl_ad_top = null;
    target.tv_ad_top = null;
    target.iv_ad_top_close = null;
    target.ll_audio_layout = null;
    target.iv_audio_back = null;
    target.tv_audio_title = null;
    target.tv_audio_speed = null;
    target.ll_play_controller_box = null;
    target.sk_bar_audio = null;
    target.tv_audio_current_time = null;
    target.tv_audio_time = null;
    target.iv_audio_backward = null;
    target.iv_audio_play = null;
    // Clearing goes by field name, not by id, so the id/field-name mismatch in the last audio
    // buttons plays no part here.
    target.iv_audio_forward = null;
  }
}
