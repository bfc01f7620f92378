/*
 * Connects the activity's annotated view fields to the views of its layout and later lets go of
 * them. bind looks up each of the 19 fields by resource id in source through the finder and casts
 * the view to the field's declared type. unbind sets the same 19 fields back to null. So bind has
 * to run once the layout exists and before any field is read, and no code may read the fields
 * after unbind.
 */
package com.draremex.yijian.cache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The bound T lets bind and unbind write the fields of CacheLiveDownloadingActivity, or of any
 * subclass, directly. Those fields have no access modifier and this class is in the same package.
 */
public class CacheLiveDownloadingActivity$$ViewBinder<T extends CacheLiveDownloadingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout lacks one of these ids, ButterKnife fails at bind
   * time with the quoted field name in its message instead of leaving a null field for later code
   * to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is held only until the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView casts the found view to the field's type, here TextView. The same description is
    // reported if the cast fails, for example when the id belongs to a different kind of view.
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
    // This view must be a RecyclerView, because the activity sets a layout manager and an adapter
    // on it.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    view = finder.findRequiredView(source, R.id.ll_normal_menu, "field 'll_normal_menu'");
    target.ll_normal_menu = finder.castView(view, R.id.ll_normal_menu, "field 'll_normal_menu'");
    view = finder.findRequiredView(source, R.id.tv_all_start, "field 'tv_all_start'");
    target.tv_all_start = finder.castView(view, R.id.tv_all_start, "field 'tv_all_start'");
    view = finder.findRequiredView(source, R.id.tv_all_stop, "field 'tv_all_stop'");
    target.tv_all_stop = finder.castView(view, R.id.tv_all_stop, "field 'tv_all_stop'");
    view = finder.findRequiredView(source, R.id.ll_edit_menu, "field 'll_edit_menu'");
    target.ll_edit_menu = finder.castView(view, R.id.ll_edit_menu, "field 'll_edit_menu'");
    view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select'");
    target.tv_all_select = finder.castView(view, R.id.tv_all_select, "field 'tv_all_select'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    target.tv_button_bottom = finder.castView(view, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  /**
   * Clears the same fields that bind filled, so the activity stops holding references to the views
   * of a released layout.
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
    target.recycler_view = null;
    target.ll_choose = null;
    target.ll_normal_menu = null;
    target.tv_all_start = null;
    target.tv_all_stop = null;
    target.ll_edit_menu = null;
    target.tv_all_select = null;
    target.tv_delete = null;
    target.tv_button_bottom = null;
    target.ll_no_data = null;
  }
}
