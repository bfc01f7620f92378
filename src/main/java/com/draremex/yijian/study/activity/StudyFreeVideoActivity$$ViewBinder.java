/*
 * Connects the activity's @Bind fields to views found in source. bind looks up each id as a
 * required view and casts it into the matching field. unbind sets the same seven fields back to
 * null, so the target stops holding the views.
 */
package com.draremex.yijian.study.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyFreeVideoActivity$$ViewBinder<T extends StudyFreeVideoActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.rl_null_fill, "field 'rl_null_fill'");
    target.rl_null_fill = finder.castView(view, R.id.rl_null_fill, "field 'rl_null_fill'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    // The field names here differ from the layout ids: default_common_view fills
    // every_status_view, and rl_network_error fills no_net_error_layout. The quoted text is the
    // description that findRequiredView reports when an id is absent from the layout.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'every_status_view'");
    target.every_status_view = finder.castView(view, R.id.default_common_view, "field 'every_status_view'");
    view = finder.findRequiredView(source, R.id.rl_network_error, "field 'no_net_error_layout'");
    target.no_net_error_layout = finder.castView(view, R.id.rl_network_error, "field 'no_net_error_layout'");
  }

  /**
   * This must list exactly the fields that bind assigns; a field left out would keep its view
   * after unbind.
   */
  public void unbind(T target) {
    target.iv_left_button = null;
    target.recycler_view = null;
    target.rl_null_fill = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
  }
}
