/*
 * Copies the ib_add, iv_child_to_do_test, name and v_bottom views of a chapter-list child row into
 * a ThlxAdapter.ChildHolder, and nulls them on unbind. Every id is required, so a layout missing
 * one makes bind throw. v_bottom is a plain View and is assigned without a cast.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class ThlxAdapter$ChildHolder$$ViewBinder<T extends ThlxAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view = finder.findRequiredView(source, R.id.iv_child_to_do_test, "field 'ivToDoTest'");
    target.ivToDoTest = finder.castView(view, R.id.iv_child_to_do_test, "field 'ivToDoTest'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.v_bottom = view;
  }

  @Override public void unbind(T target) {
    target.ibAdd = null;
    target.ivToDoTest = null;
    target.name = null;
    target.v_bottom = null;
  }
}
