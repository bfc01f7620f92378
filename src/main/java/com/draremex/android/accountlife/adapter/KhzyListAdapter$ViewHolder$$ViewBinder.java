/*
 * Binds a KhzyListAdapter row holder to its bottom view, name text and test icon using
 * ButterKnife, then nulls them on unbind so the holder keeps no views. The bottom view is stored
 * uncast as a plain View. Each lookup is required and throws if the id is absent.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class KhzyListAdapter$ViewHolder$$ViewBinder<T extends KhzyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
    target.ivGroupToDoTest = finder.castView(view, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
  }

  @Override public void unbind(T target) {
    target.vBottom = null;
    target.name = null;
    target.ivGroupToDoTest = null;
  }
}
