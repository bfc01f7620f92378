/*
 * Connects the my-courses screen's fields to views in its layout through ButterKnife. bind fills
 * nine fields: the back button, the title, the owned-course RecyclerView, the recommended-course
 * ListView with its container and image, and the status, network-error and empty layouts. unbind
 * clears the same nine.
 */
package com.draremex.yijian.study.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyMyCourseActivity$$ViewBinder<T extends com.draremex.yijian.study.activity.StudyMyCourseActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * instead of leaving a null field. castView then checks the view's class against the field and
   * names the field in any error message.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.iv_back = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_back'"), R.id.iv_left_button, "field 'iv_back'"));
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.recommend_listView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.id_recommend_listview, "field 'recommend_listView'"), R.id.id_recommend_listview, "field 'recommend_listView'"));
    target.my_goods_list_view = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.id_my_goods_list, "field 'my_goods_list_view'"), R.id.id_my_goods_list, "field 'my_goods_list_view'"));
    target.recommend_layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_recommend_course, "field 'recommend_layout'"), R.id.ll_recommend_course, "field 'recommend_layout'"));
    target.every_status_view = ((DefaultCommonView)finder.castView((View)finder.findRequiredView(source, R.id.default_common_view, "field 'every_status_view'"), R.id.default_common_view, "field 'every_status_view'"));
    target.no_net_error_layout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_network_error, "field 'no_net_error_layout'"), R.id.rl_network_error, "field 'no_net_error_layout'"));
    target.rl_null_fill = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_null_fill, "field 'rl_null_fill'"), R.id.rl_null_fill, "field 'rl_null_fill'"));
    target.recommend_iv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.id_recommend_iv, "field 'recommend_iv'"), R.id.id_recommend_iv, "field 'recommend_iv'"));
  }

  /**
   * Nulling every bound field releases the views, so the activity stops referring to them after
   * unbinding.
   */
  public void unbind(T target)
  {
    target.iv_back = null;
    target.tv_title = null;
    target.recommend_listView = null;
    target.my_goods_list_view = null;
    target.recommend_layout = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
    target.rl_null_fill = null;
    target.recommend_iv = null;
  }
}
