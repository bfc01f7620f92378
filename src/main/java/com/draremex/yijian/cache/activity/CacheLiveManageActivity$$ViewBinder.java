/*
 * Connects the activity's 25 view fields to views in the inflated layout, and later disconnects
 * them. bind looks up each resource id in the source with findRequiredView, which fails if the id
 * is absent. castView then converts the found View to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null in the same order. bind must run after the
 * layout is inflated and before the activity reads any of these fields.
 */
package com.draremex.yijian.cache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * T is bounded to CacheLiveManageActivity so the binder can write the activity's package-private
 * fields directly, without reflection.
 */
public class CacheLiveManageActivity$$ViewBinder<T extends com.draremex.yijian.cache.activity.CacheLiveManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding; the finder decides how an id is resolved against source, and source is
   * the object whose view hierarchy holds the ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found View from findRequiredView
    // to the matching castView call.
    View view;
    // The quoted text names the field being bound and serves as the description if the id is
    // missing or the view has the wrong type, so a layout change fails here at bind time rather
    // than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The top bar's left and right click areas and their inner button views are bound as separate
    // fields, so the activity can attach a listener to the area and change the button's text or
    // visibility independently.
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    // The storage text and the two images iv_left and iv_right form the storage bar whose widths
    // refreshStorageView later sets by weight.
    view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
    target.tv_storage_info = finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // This block covers the in-progress download row: the row container, its icon, its text areas,
    // and the progress bar with its labels.
    view = finder.findRequiredView(source, R.id.include_ll_downloading, "field 'include_ll_downloading'");
    target.include_ll_downloading = finder.castView(view, R.id.include_ll_downloading, "field 'include_ll_downloading'");
    view = finder.findRequiredView(source, R.id.iv_download_icon, "field 'iv_download_icon'");
    target.iv_download_icon = finder.castView(view, R.id.iv_download_icon, "field 'iv_download_icon'");
    view = finder.findRequiredView(source, R.id.ll_download_info_area, "field 'll_download_info_area'");
    target.ll_download_info_area = finder.castView(view, R.id.ll_download_info_area, "field 'll_download_info_area'");
    view = finder.findRequiredView(source, R.id.ll_download_info_bottom, "field 'll_download_info_bottom'");
    target.ll_download_info_bottom = finder.castView(view, R.id.ll_download_info_bottom, "field 'll_download_info_bottom'");
    view = finder.findRequiredView(source, R.id.tv_downloading_name, "field 'tv_downloading_name'");
    target.tv_downloading_name = finder.castView(view, R.id.tv_downloading_name, "field 'tv_downloading_name'");
    view = finder.findRequiredView(source, R.id.tv_downloading_current_size, "field 'tv_downloading_current_size'");
    target.tv_downloading_current_size = finder.castView(view, R.id.tv_downloading_current_size, "field 'tv_downloading_current_size'");
    view = finder.findRequiredView(source, R.id.tv_downloading_total_size, "field 'tv_downloading_total_size'");
    target.tv_downloading_total_size = finder.castView(view, R.id.tv_downloading_total_size, "field 'tv_downloading_total_size'");
    view = finder.findRequiredView(source, R.id.ll_progress_root, "field 'll_progress_root'");
    target.ll_progress_root = finder.castView(view, R.id.ll_progress_root, "field 'll_progress_root'");
    view = finder.findRequiredView(source, R.id.pb_downloading_progress, "field 'pb_downloading_progress'");
    target.pb_downloading_progress = finder.castView(view, R.id.pb_downloading_progress, "field 'pb_downloading_progress'");
    view = finder.findRequiredView(source, R.id.tv_download_name, "field 'tv_download_name'");
    target.tv_download_name = finder.castView(view, R.id.tv_download_name, "field 'tv_download_name'");
    view = finder.findRequiredView(source, R.id.tv_downloading_speed, "field 'tv_downloading_speed'");
    target.tv_downloading_speed = finder.castView(view, R.id.tv_downloading_speed, "field 'tv_downloading_speed'");
    view = finder.findRequiredView(source, R.id.iv_icon_next, "field 'iv_icon_next'");
    target.iv_icon_next = finder.castView(view, R.id.iv_icon_next, "field 'iv_icon_next'");
    // The check box views are bound even though the activity shown never reads them, so the layout
    // must still contain both ids or bind fails.
    view = finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'");
    target.rl_check_box = finder.castView(view, R.id.rl_check_box, "field 'rl_check_box'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    // The list, the delete button and the empty-state container are bound last; the activity sets
    // the list's adapter and toggles the other two views' visibility.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
  }

  /**
   * Drops every reference taken in bind so the target no longer holds the views; any field access
   * after this returns null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, so the two lists can be checked
    // against each other when a field is added or removed.
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.include_ll_downloading = null;
    target.iv_download_icon = null;
    target.ll_download_info_area = null;
    target.ll_download_info_bottom = null;
    target.tv_downloading_name = null;
    target.tv_downloading_current_size = null;
    target.tv_downloading_total_size = null;
    target.ll_progress_root = null;
    target.pb_downloading_progress = null;
    target.tv_download_name = null;
    target.tv_downloading_speed = null;
    target.iv_icon_next = null;
    target.rl_check_box = null;
    target.iv_check = null;
    target.recycler_view = null;
    target.tv_delete = null;
    target.rl_error = null;
  }
}
