/*
 * Connects each view field of a CacheLiveDownloadedAdapter row holder to its view in the inflated
 * item layout, and later drops those links. bind looks up seven ids in a fixed order, each through
 * findRequiredView and then castView to the field's declared type, and unbind sets the same seven
 * fields to null.
 */
package com.draremex.yijian.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheLiveDownloadedAdapter$RecyclerHolder$$ViewBinder<T extends CacheLiveDownloadedAdapter.RecyclerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted field description when the id is
    // absent from the row layout, so a missing view is reported here rather than as a later null
    // dereference.
    view = finder.findRequiredView(source, R.id.ll_click_area, "field 'll_click_area'");
    target.ll_click_area = finder.castView(view, R.id.ll_click_area, "field 'll_click_area'");
    view = finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'");
    target.rl_check_box = finder.castView(view, R.id.rl_check_box, "field 'rl_check_box'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.ll_download_info, "field 'll_download_info'");
    target.ll_download_info = finder.castView(view, R.id.ll_download_info, "field 'll_download_info'");
    view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tv_video_size'");
    target.tv_video_size = finder.castView(view, R.id.tv_video_size, "field 'tv_video_size'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the holder's references to the row views; any use of them after
    // unbind sees null.
    target.ll_click_area = null;
    target.rl_check_box = null;
    target.iv_check = null;
    target.iv_flag = null;
    target.tv_video_name = null;
    target.ll_download_info = null;
    target.tv_video_size = null;
  }
}
