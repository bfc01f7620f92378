/*
 * Extends the base title binder from the base activity package. After its bind, this attaches the
 * required web view with id wv to mWebView and the floating action button with id fab to fab,
 * naming FloatingActionButton explicitly as castView's type. Unbind clears both fields.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.melnykov.fab.FloatingActionButton;

public class ShowTestTimeActivity$$ViewBinder<T extends ShowTestTimeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.<FloatingActionButton>castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.fab = null;
  }
}
