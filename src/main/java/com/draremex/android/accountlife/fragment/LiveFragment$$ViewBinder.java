/*
 * Connects a LiveFragment to its inflated layout: bind looks up each view by id in source through
 * the finder, casts it to the field's type and stores it on the target, and unbind clears those
 * fields again. Two of the views, bt and footer, also get click listeners that call the target's
 * test and onClickForLive methods.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class LiveFragment$$ViewBinder<T extends com.draremex.android.accountlife.fragment.LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.live_change_rg, "field 'liveChangeRg'");
    target.liveChangeRg = finder.castView(view, R.id.live_change_rg, "field 'liveChangeRg'");
    view = finder.findRequiredView(source, R.id.live_rb_all, "field 'liveRbAll'");
    target.liveRbAll = finder.castView(view, R.id.live_rb_all, "field 'liveRbAll'");
    view = finder.findRequiredView(source, R.id.live_rb_haved, "field 'liveRbHaved'");
    target.liveRbHaved = finder.castView(view, R.id.live_rb_haved, "field 'liveRbHaved'");
    view = finder.findRequiredView(source, R.id.bn_ad, "field 'bn_ad'");
    target.bn_ad = finder.castView(view, R.id.bn_ad, "field 'bn_ad'");
    view = finder.findRequiredView(source, R.id.live_lv_lives, "field 'liveLvLives'");
    target.liveLvLives = finder.castView(view, R.id.live_lv_lives, "field 'liveLvLives'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt' and method 'test'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    // The same view stored in the field also receives the listener; DebouncingOnClickListener
    // ignores rapid repeat clicks so test runs once per tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.test();
        }
      });
    view = finder.findRequiredView(source, R.id.live_lv_empty, "field 'liveLvEmpty'");
    target.liveLvEmpty = finder.castView(view, R.id.live_lv_empty, "field 'liveLvEmpty'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer' and method 'onClickForLive'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickForLive();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tv_footer'");
    target.tv_footer = finder.castView(view, R.id.tv_footer, "field 'tv_footer'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.liveChangeRg = null;
    target.liveRbAll = null;
    target.liveRbHaved = null;
    target.bn_ad = null;
    target.liveLvLives = null;
    target.bt = null;
    target.liveLvEmpty = null;
    target.footer = null;
    target.tv_footer = null;
  }
}
