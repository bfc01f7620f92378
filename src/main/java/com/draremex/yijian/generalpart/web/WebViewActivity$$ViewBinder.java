/*
 * Binds the activity's five annotated view fields to views found in the given source, and wires
 * the back icon's click to onViewClicked. unbind clears those fields again. Every lookup is
 * required, so a layout that lacks any of the five ids fails during bind instead of leaving a
 * field null.
 */
package com.draremex.yijian.generalpart.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_root, "field 'mWebviewRoot'");
    target.mWebviewRoot = finder.castView(view, R.id.webview_root, "field 'mWebviewRoot'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvTitlebarBack' and method 'onViewClicked'");
    target.mIvTitlebarBack = finder.castView(view, R.id.iv_titlebar_back, "field 'mIvTitlebarBack'");
    // The debouncing listener ignores taps that arrive before an earlier tap has been handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu'");
    target.mTvTitlebarRightMenu = finder.castView(view, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity no longer holds the views. The click
   * listener stays attached to the back icon itself.
   */
  @Override
  public void unbind(T target) {
    target.mWebviewRoot = null;
    target.mIvTitlebarBack = null;
    target.mTvTitlebarTitle = null;
    target.mTvTitlebarRightMenu = null;
    target.mTitleBar = null;
  }
}
