/*
 * Binds a WebFragmentForLive's web view and progress bar fields to views in its inflated layout,
 * and unbind sets both fields back to null.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.tencent.smtt.sdk.WebView;

public class WebFragmentForLive$$ViewBinder<T extends WebFragmentForLive> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if no view has this id, so a
        // layout missing either id breaks binding.
        view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.progressBar = null;
    }
}
