/*
 * Connects the integral video screen's fields to views in its layout through ButterKnife. bind
 * fills six fields, and unbind later clears the same six so the activity stops referring to those
 * views.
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

public class StudyIntegralVideoActivity$$ViewBinder<T extends com.draremex.yijian.study.activity.StudyIntegralVideoActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each field is looked up by resource id in source with findRequiredView, which fails when the
   * id is absent. castView then checks the view's type against the field before the assignment,
   * and the quoted string names the field in any resulting error.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.backIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'"));
    target.video_list = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.id_video_list, "field 'video_list'"), R.id.id_video_list, "field 'video_list'"));
    target.every_status_view = ((DefaultCommonView)finder.castView((View)finder.findRequiredView(source, R.id.default_common_view, "field 'every_status_view'"), R.id.default_common_view, "field 'every_status_view'"));
    target.no_net_error_layout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_network_error, "field 'no_net_error_layout'"), R.id.rl_network_error, "field 'no_net_error_layout'"));
    target.no_data_layout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_null_fill, "field 'no_data_layout'"), R.id.rl_null_fill, "field 'no_data_layout'"));
  }

  /**
   * Sets every field that bind filled back to null, releasing the views while the activity object
   * may still exist.
   */
  public void unbind(T target)
  {
    target.tv_title = null;
    target.backIv = null;
    target.video_list = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
    target.no_data_layout = null;
  }
}
