/*
 * Hosts one page in a WebView with a progress bar. createContentView finds the views, and then
 * initListeners configures the WebView and loads whatever URL setUrl stored. A setUrl call that
 * comes later loads the page at once, because by then the WebView exists.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one web page (set with setUrl before the fragment is shown); links open in place.
 */
public class WebFragment extends BaseFragment {

    WebView mWebView;
    ProgressBar progressBar;
    /**
     * Starts empty, so initListeners loads nothing when setUrl was never called.
     */
    private String url = "";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, null);
        mWebView = (WebView) view.findViewById(R.id.wvwebview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Before the view exists, setUrl only stores the URL and initListeners loads it later. Once
     * the view exists, setUrl loads the URL straight away.
     */
    public void setUrl(String url) {
        this.url = url;
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A maximum of 100 matches the 0–100 range that onProgressChanged reports, so the value
        // can be set as it comes.
        progressBar.setMax(100);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Returning true after loadUrl keeps every clicked link inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows the bar and sets its level.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Skips both null and the empty default, so a fragment without a URL stays blank.
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }
}
