/*
 * Binds two required views from the source into a HomeActivity's fields: frame_content and
 * default_common_view, each looked up by id and cast to its field type.
 */
package com.draremex.yijian.generalpart.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_content, "field 'frame_content'");
    target.frame_content = finder.castView(view, R.id.frame_content, "field 'frame_content'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  /**
   * Clears both fields so the target no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.frame_content = null;
    target.default_common_view = null;
  }
}
