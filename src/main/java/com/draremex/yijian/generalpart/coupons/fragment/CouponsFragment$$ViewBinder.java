/*
 * Connects the coupons fragment's two view fields to views in a layout source, and clears them
 * again. bind looks up each view by its resource id as a required view and casts it to the field's
 * type. unbind sets both fields back to null.
 */
package com.draremex.yijian.generalpart.coupons.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

@SuppressWarnings("ALL")
public class CouponsFragment$$ViewBinder<T extends com.draremex.yijian.generalpart.coupons.fragment.CouponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.rl_empty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'"), R.id.rl_empty, "field 'rl_empty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, so fragment code that uses them must run only while the
    // views are bound.
    target.recycler_view = null;
    target.rl_empty = null;
  }
}
