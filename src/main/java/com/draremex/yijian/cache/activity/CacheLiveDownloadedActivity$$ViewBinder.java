/*
 * Connects the activity's twelve view fields to the views in its inflated layout, then releases
 * them again. bind looks up each id through the finder, which requires the view to exist, and
 * casts it to the field's declared type before assigning it. unbind sets the same fields back to
 * null. bind must run before the activity touches any of these fields, and after unbind every one
 * of them is null.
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
 * Typed on the activity class so bind and unbind can write its package-visible and public view
 * fields directly.
 */
public class CacheLiveDownloadedActivity$$ViewBinder<T extends CacheLiveDownloadedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is held only until the cast on the
    // following line assigns it to its field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted field description is what its error names. A layout missing any of these ids
    // therefore stops binding at that step.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = (RelativeLayout) finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button'");
    target.tv_left_button = (TextView) finder.castView(view, R.id.tv_left_button, "field 'tv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = (RelativeLayout) finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = (TextView) finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
    target.tv_storage_info = (TextView) finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    // The cast checks the found view against RecyclerView, so a different view type under this id
    // fails here rather than later.
    target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    target.tv_button_bottom = (TextView) finder.castView(view, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the view tree.
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.recycler_view = null;
    target.tv_button_bottom = null;
    target.ll_no_data = null;
  }
}
