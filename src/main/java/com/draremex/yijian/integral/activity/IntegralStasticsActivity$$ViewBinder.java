/*
 * Generated ButterKnife binder for the statistics screen. bind resolves fourteen required views by
 * id and casts each into the target field of the same name. unbind nulls those same fourteen
 * fields. It attaches no listeners; the activity wires its own in initListener.
 */
package com.draremex.yijian.integral.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.calendarview.MaterialCalendarView;

public class IntegralStasticsActivity$$ViewBinder<T extends IntegralStasticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when an id is absent from the layout, so every id below must
    // exist there. The quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    // The cast must match the field's declared type; a mismatched view class fails here rather
    // than at first use.
    target.iv_left_button = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = (TextView) finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'calendarView'");
    // The id is id_no_tomato while the field is id_no_tomatol. The activity uses the field name;
    // the layout must hold the id.
    view = finder.findRequiredView(source, R.id.id_no_tomato, "field 'id_no_tomatol'");
    target.id_no_tomatol = (LinearLayout) finder.castView(view, R.id.id_no_tomato, "field 'id_no_tomatol'");
    view = finder.findRequiredView(source, R.id.id_have_tomato, "field 'id_have_tomato'");
    target.id_have_tomato = (LinearLayout) finder.castView(view, R.id.id_have_tomato, "field 'id_have_tomato'");
    // These three rows for video, live and exam are shown or hidden one by one by the activity for
    // the selected day.
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
    target.rl_video = (RelativeLayout) finder.castView(view, R.id.rl_video, "field 'rl_video'");
    view = finder.findRequiredView(source, R.id.rl_live, "field 'rl_live'");
    target.rl_live = (RelativeLayout) finder.castView(view, R.id.rl_live, "field 'rl_live'");
    view = finder.findRequiredView(source, R.id.rl_exam, "field 'rl_exam'");
    target.rl_exam = (RelativeLayout) finder.castView(view, R.id.rl_exam, "field 'rl_exam'");
    // The label and plus views follow. The activity writes a duration or count into each label and
    // a "+" value into each plus view.
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
    target.tv_video = (TextView) finder.castView(view, R.id.tv_video, "field 'tv_video'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live'");
    target.tv_live = (TextView) finder.castView(view, R.id.tv_live, "field 'tv_live'");
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'tv_exam'");
    target.tv_exam = (TextView) finder.castView(view, R.id.tv_exam, "field 'tv_exam'");
    view = finder.findRequiredView(source, R.id.tv_video_plus, "field 'tv_video_plus'");
    target.tv_video_plus = (TextView) finder.castView(view, R.id.tv_video_plus, "field 'tv_video_plus'");
    view = finder.findRequiredView(source, R.id.tv_live_plus, "field 'tv_live_plus'");
    target.tv_live_plus = (TextView) finder.castView(view, R.id.tv_live_plus, "field 'tv_live_plus'");
    view = finder.findRequiredView(source, R.id.tv_exam_plus, "field 'tv_exam_plus'");
    target.tv_exam_plus = (TextView) finder.castView(view, R.id.tv_exam_plus, "field 'tv_exam_plus'");
  }

  /**
   * Once cleared, the activity no longer holds view references, and the fields must be bound again
   * before use.
   */
  @Override public void unbind(T target) {
    target.iv_left_button = null;
    target.tv_right_button = null;
    target.calendarView = null;
    target.id_no_tomatol = null;
    target.id_have_tomato = null;
    target.rl_video = null;
    target.rl_live = null;
    target.rl_exam = null;
    target.tv_video = null;
    target.tv_live = null;
    target.tv_exam = null;
    target.tv_video_plus = null;
    target.tv_live_plus = null;
    target.tv_exam_plus = null;
  }
}
