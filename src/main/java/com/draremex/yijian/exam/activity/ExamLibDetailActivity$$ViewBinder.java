/*
 * Binds the exam detail screen's views to the fields of an ExamLibDetailActivity. For each field
 * it asks the finder for a required view by resource id, casts it to the field's declared type and
 * assigns it, passing a field description the finder can use in its error text. unbind clears the
 * same thirteen fields, so bind must run before any code uses them and unbind must come after the
 * last use.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.TouchViewpager;

/**
 * Generic over T so the binder also serves subclasses of the activity; it assigns the fields
 * directly, so they cannot be private in the activity.
 */
public class ExamLibDetailActivity$$ViewBinder<T extends ExamLibDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view only long enough to cast it.
    View view;
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails during bind
    // instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
    target.vpExam = (TouchViewpager) finder.castView(view, R.id.vp_exam, "field 'vpExam'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'moreIv'");
    target.moreIv = (ImageView) finder.castView(view, R.id.iv_right_button, "field 'moreIv'");
    view = finder.findRequiredView(source, R.id.iv_center_button, "field 'ivCenterButton'");
    target.ivCenterButton = (ImageView) finder.castView(view, R.id.iv_center_button, "field 'ivCenterButton'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    target.rlContentRootBox = (RelativeLayout) finder.castView(view, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (RelativeLayout) finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.iv_error_delete, "field 'ivErrorDelete'");
    target.ivErrorDelete = (ImageView) finder.castView(view, R.id.iv_error_delete, "field 'ivErrorDelete'");
    // The last two fields are the placeholder view used for loading and error states and the
    // empty-list panel, which the activity shows in place of the content box.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = (DefaultCommonView) finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    view = finder.findRequiredView(source, R.id.ll_no_exam, "field 'll_no_exam'");
    target.ll_no_exam = (LinearLayout) finder.castView(view, R.id.ll_no_exam, "field 'll_no_exam'");
  }

  @Override
  public void unbind(T target) {
    target.vpExam = null;
    target.backIv = null;
    target.tvTitle = null;
    target.moreIv = null;
    target.ivCenterButton = null;
    target.llContent = null;
    target.rlContentRootBox = null;
    target.navigationBar = null;
    target.tvTime = null;
    target.ivCollection = null;
    target.ivErrorDelete = null;
    target.default_common_view = null;
    target.ll_no_exam = null;
  }
}
