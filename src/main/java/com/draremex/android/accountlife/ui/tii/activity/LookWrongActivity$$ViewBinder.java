/*
 * Binds the list and the video container of LookWrongActivity to their layout views after the
 * parent binder has bound the inherited fields, and clears both fields again on unbind.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class LookWrongActivity$$ViewBinder<T extends LookWrongActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.lookwrong_lv, "field 'lookwrong_lv'");
    target.lookwrong_lv = finder.castView(view, R.id.lookwrong_lv, "field 'lookwrong_lv'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lookwrong_lv = null;
    target.lookwrong_video = null;
  }
}
