/*
 * Connects the views in CacheVideoDownloadingActivity's layout to that activity's fields, and
 * later clears them. bind looks up each id in the source's view tree through the Finder, requires
 * that the view exists, casts it to the field's type and stores it. unbind sets the same sixteen
 * fields back to null. bind must run after the layout exists and before the activity reads any
 * field. unbind undoes it when the views are dropped.
 */
package com.draremex.yijian.cache.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The bound on T lets this binder fill the same fields on CacheVideoDownloadingActivity or on any
 * subclass of it.
 */
public class CacheVideoDownloadingActivity$$ViewBinder<T extends com.draremex.yijian.cache.activity.CacheVideoDownloadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is immediately followed by the cast into
    // the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView converts the found View to the field's declared type (TextView here), and the same
    // description string labels the failure if the view has some other type.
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
    view = finder.findRequiredView(source, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    target.tv_button_bottom = finder.castView(view, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
  }

  @Override
  public void unbind(T target) {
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
    target.tv_button_bottom = null;
    target.rl_error = null;
  }
}
