/*
 * After the base title views are bound, this finds the required expandable list in the given
 * source and stores it on the activity. Unbind sets that field back to null, so the activity no
 * longer holds the view.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ShicaoDetailListActivity$$ViewBinder<T extends ShicaoDetailListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
