/*
 * Attaches the five views of a download row to the matching fields of a
 * VideoSelectDownloadAdapter.RecyclerHolder and detaches them again. bind finds each view by id,
 * fails if it is missing, and casts it to the field's type. unbind clears the same five fields.
 */
package com.draremex.yijian.video.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class VideoSelectDownloadAdapter$RecyclerHolder$$ViewBinder<T extends VideoSelectDownloadAdapter.RecyclerHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout without any one of these five ids
   * fails here and never leaves a field unset; the quoted field name only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tv_video_size'");
    target.tv_video_size = finder.castView(view, R.id.tv_video_size, "field 'tv_video_size'");
    view = finder.findRequiredView(source, R.id.rl_down, "field 'rl_down'");
    target.rl_down = finder.castView(view, R.id.rl_down, "field 'rl_down'");
    view = finder.findRequiredView(source, R.id.iv_down_icon, "field 'iv_down_icon'");
    target.iv_down_icon = finder.castView(view, R.id.iv_down_icon, "field 'iv_down_icon'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  /**
   * Clears the same five fields that bind set, so the holder no longer keeps those row views
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_video_name = null;
    target.tv_video_size = null;
    target.rl_down = null;
    target.iv_down_icon = null;
    target.tv_status = null;
  }
}
