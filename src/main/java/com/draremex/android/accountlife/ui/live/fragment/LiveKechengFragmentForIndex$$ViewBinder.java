/*
 * Binds the list view with id lv from the inflated layout into the fragment's lv field, failing if
 * that view is absent, and clears the field on unbind.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveKechengFragmentForIndex$$ViewBinder<T extends LiveKechengFragmentForIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
