/*
 * Binds the fragment's views for ButterKnife. bind first calls the base binder so the inherited
 * title views are bound, then looks up each required view by resource id and casts it into the
 * matching field of the target. For the buy and all views it also attaches click listeners that
 * call the target's tab handlers. unbind clears the same fields after the base unbind.
 * findRequiredView fails when a view is absent, and each description string names the field or
 * method in that failure message.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

public class LiveFragmentForNew2$$ViewBinder<T extends LiveFragmentForNew2> extends BaseTitleFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickForBuyed'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs, so a fast double tap calls onClickForBuyed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForBuyed();
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClickForAll'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.yg_bt, "field 'ygBt'");
    target.ygBt = finder.castView(view, R.id.yg_bt, "field 'ygBt'");
    view = finder.findRequiredView(source, R.id._banner, "field 'banner'");
    target.banner = finder.castView(view, R.id._banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.yg_rl, "field 'ygRl'");
    target.ygRl = finder.castView(view, R.id.yg_rl, "field 'ygRl'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Each bound field is nulled so the fragment keeps no views after its view is gone;
    // onDestroyView reaches this through ButterKnife.unbind.
    target.lv = null;
    target.buy = null;
    target.all = null;
    target.tab = null;
    target.ivEmpty = null;
    target.ygBt = null;
    target.banner = null;
    target.ygRl = null;
  }
}
