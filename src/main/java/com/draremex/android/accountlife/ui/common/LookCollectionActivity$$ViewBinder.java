/*
 * Binds the two views of LookCollectionActivity for ButterKnife after the base video-title binder
 * has bound its own fields. bind looks up each view by id in the source, fails with the field name
 * if the view is missing, and casts it to the field type. unbind calls the base unbind and then
 * clears both fields so the activity no longer holds the views.
 */
package com.draremex.android.accountlife.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class LookCollectionActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.common.LookCollectionActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lookcollection_lv, "field 'lookcollection_lv'");
    target.lookcollection_lv = (ListView) finder.castView(view, R.id.lookcollection_lv, "field 'lookcollection_lv'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = (FrameLayout) finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lookcollection_lv = null;
    target.lookwrong_video = null;
  }
}
