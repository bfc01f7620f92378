/*
 * Connects WebActivity's two view fields to its layout. bind runs the parent binder first, then
 * finds the views with ids wvwebview and progressBar, both required, and casts them into mWebView
 * and progressBar. unbind clears both fields after the parent's unbind.
 */
package com.draremex.android.accountlife.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the views of WebActivity
 */
public class WebActivity$$ViewBinder<T extends WebActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing both fields stops the activity from holding views after unbind.
    target.mWebView = null;
    target.progressBar = null;
  }
}
