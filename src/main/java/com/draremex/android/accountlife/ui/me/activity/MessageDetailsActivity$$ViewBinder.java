/*
 * Binds the title bar and the WebView of MessageDetailsActivity after the base binder, and nulls
 * both on unbind.
 */
package com.draremex.android.accountlife.ui.me.activity;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Because T extends MessageDetailsActivity, target.tb here is the TitleBar field that class
    // declares, which hides any base field with the same name.
    target.tb = finder.castView(finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.wv, "field 'mWebView'"), R.id.wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.mWebView = null;
  }
}
