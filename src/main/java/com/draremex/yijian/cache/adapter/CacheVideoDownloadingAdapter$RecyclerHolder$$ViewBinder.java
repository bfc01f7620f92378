/*
 * Connects each of the thirteen view fields of a download-list row holder to the view with the
 * matching id. bind looks up every id in source through the ButterKnife finder and casts it to the
 * field's declared type. unbind sets the same fields back to null. bind must run before any of the
 * holder's fields are read, and after unbind the holder no longer points at the row's views.
 */
package com.draremex.yijian.cache.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheVideoDownloadingAdapter$RecyclerHolder$$ViewBinder<T extends CacheVideoDownloadingAdapter.RecyclerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with a message built from the
    // quoted field text if the id is absent from source, so a layout missing any of these ids
    // fails here, at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'");
    // castView checks the found view against the field's declared type (here a RelativeLayout) and
    // reports the same field text if they do not match.
    target.rl_check_box = finder.castView(view, R.id.rl_check_box, "field 'rl_check_box'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.rl_download_status_box, "field 'rl_download_status_box'");
    // The holder declares rl_download_status_box as a LinearLayout, so the view with this id must
    // be a LinearLayout for the cast to succeed.
    target.rl_download_status_box = finder.castView(view, R.id.rl_download_status_box, "field 'rl_download_status_box'");
    view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tv_video_size'");
    target.tv_video_size = finder.castView(view, R.id.tv_video_size, "field 'tv_video_size'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    view = finder.findRequiredView(source, R.id.tv_study_progress, "field 'tv_study_progress'");
    target.tv_study_progress = finder.castView(view, R.id.tv_study_progress, "field 'tv_study_progress'");
    view = finder.findRequiredView(source, R.id.rl_controller_box, "field 'rl_controller_box'");
    target.rl_controller_box = finder.castView(view, R.id.rl_controller_box, "field 'rl_controller_box'");
    view = finder.findRequiredView(source, R.id.iv_controller, "field 'iv_controller'");
    target.iv_controller = finder.castView(view, R.id.iv_controller, "field 'iv_controller'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, in the same order, dropping the holder's references to the
    // row's views.
    target.rl_check_box = null;
    target.iv_check = null;
    target.iv_flag = null;
    target.ll_content = null;
    target.tv_name = null;
    target.tv_size = null;
    target.rl_download_status_box = null;
    target.tv_video_size = null;
    target.tv_status = null;
    target.pb_progress = null;
    target.tv_study_progress = null;
    target.rl_controller_box = null;
    target.iv_controller = null;
  }
}
