/*
 * Copies the views of a chapter-list group row into a ThlxAdapter.GroupHolder and nulls them on
 * unbind. It differs from the child binder by also binding a top view and by using
 * iv_group_to_do_test for ivToDoTest. top and v_bottom are plain Views, so they are assigned
 * without a cast.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ThlxAdapter$GroupHolder$$ViewBinder<T extends ThlxAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view = finder.findRequiredView(source, R.id.iv_group_to_do_test, "field 'ivToDoTest'");
    target.ivToDoTest = finder.castView(view, R.id.iv_group_to_do_test, "field 'ivToDoTest'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.v_bottom = view;
  }

  @Override public void unbind(T target) {
    target.ibAdd = null;
    target.ivToDoTest = null;
    target.name = null;
    target.top = null;
    target.v_bottom = null;
  }
}
