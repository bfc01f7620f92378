/*
 * Binds the activity's expandable list view: bind lets the superclass bind its own views first,
 * then finds the view with id expandablelistview and stores it on the target, and unbind clears
 * that field after the superclass unbinds.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class ShicaoDetailListActivity$$ViewBinder<T extends ShicaoDetailListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.expandablelistview, "field 'expandablelistview'");
    target.expandablelistview = finder.castView(view, R.id.expandablelistview, "field 'expandablelistview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.expandablelistview = null;
  }
}
