/*
 * Generated ButterKnife binder for ExamAlljiexiActivity: the parent binder runs first, then the
 * required list view and video frame are looked up and stored in the activity's fields, and unbind
 * nulls them after the parent unbinds.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class ExamAlljiexiActivity$$ViewBinder<T extends ExamAlljiexiActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, quoting the field description, if the id is missing from the
    // layout, so binding stops here.
    view = finder.findRequiredView(source, R.id.examall_jiexi_lv, "field 'examall_jiexi_lv'");
    target.examall_jiexi_lv = finder.castView(view, R.id.examall_jiexi_lv, "field 'examall_jiexi_lv'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.examall_jiexi_lv = null;
    target.lookwrong_video = null;
  }
}
