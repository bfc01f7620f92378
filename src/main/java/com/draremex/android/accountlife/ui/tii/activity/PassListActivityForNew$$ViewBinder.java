/*
 * Binds the activity's pinned-section list and refresh text to their layout views after the base
 * title binder has bound its own views, and clears both fields on unbind so the activity no longer
 * holds those views.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.PinnedSectionListView;

public class PassListActivityForNew$$ViewBinder<T extends PassListActivityForNew> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails with the given field description when the layout lacks the id, so
    // both ids must exist in the activity's layout.
    target.course_listview = (PinnedSectionListView) finder.castView((View) finder.findRequiredView(source, R.id.course_listview, "field 'course_listview'"), R.id.course_listview, "field 'course_listview'");
    target.refresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.course_listview = null;
    target.refresh = null;
  }
}
