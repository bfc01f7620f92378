/*
 * Binds PassListActivity's expandable list to its layout view after the parent binder has run, and
 * clears the field on unbind.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class PassListActivity$$ViewBinder<T extends PassListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.course_listview, "field 'course_listview'");
    target.course_listview = finder.castView(view, R.id.course_listview, "field 'course_listview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.course_listview = null;
  }
}
