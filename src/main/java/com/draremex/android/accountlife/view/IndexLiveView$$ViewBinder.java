/*
 * Binds the four child views of an IndexLiveView to its annotated fields through ButterKnife.
 * unbind() clears the same fields again.
 */
package com.draremex.android.accountlife.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class IndexLiveView$$ViewBinder<T extends com.draremex.android.accountlife.view.IndexLiveView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so ButterKnife fails with an error naming the field if an
   * id is missing from the source. castView then casts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_pic, "field 'imPic'");
    target.imPic = finder.castView(view, R.id.im_pic, "field 'imPic'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCourseInfo = finder.castView(view, R.id.tv_course_info, "field 'tvCourseInfo'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
  }

  /**
   * Clears each reference set in bind so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.imPic = null;
    target.tvCourseName = null;
    target.tvCourseInfo = null;
    target.ivGo = null;
  }
}
