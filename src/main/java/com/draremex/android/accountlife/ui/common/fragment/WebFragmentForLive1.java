/*
 * Shows the course introduction, given as an HTML string, in a WebView. The page's scripts can
 * reach a VideoJavascriptInterface under the name "video". initListeners sets up the WebView,
 * registers that interface and renders the stored HTML. A setIntroduce call made after the view
 * exists re-renders the HTML right away.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.bridge.VideoJavascriptInterface;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * "课程介绍" tab of a live course: the course's introduction HTML. The page reaches the app as
 * "video" (VideoJavascriptInterface), so its videos play in the course screen's player.
 */
public class WebFragmentForLive1 extends BaseFragment {

    WebView mWebView;
    ProgressBar progressBar;
    /**
     * Never null, because setIntroduce turns null into "", so loadDataWithBaseURL always gets a
     * string.
     */
    private String introduce = "";
    /**
     * Activity given to the JavaScript interface; if it is not set, the fragment's own activity is
     * used.
     */
    private Activity host;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, null);
        mWebView = (WebView) view.findViewById(R.id.wvwebview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return view;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    /** The introduction HTML; shown when the tab's view is (re)created. */
    public void setIntroduce(String introduce) {
        this.introduce = introduce == null ? "" : introduce;
        // Before the view exists, only the text is stored, and initListeners renders it.
        if (mWebView != null) {
            showIntroduce();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        progressBar.setMax(100);
        // The padding values are raw pixels, so the margin looks narrower on denser screens.
        mWebView.setPadding(15, 0, 15, 0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes resources the HTML refers to load from the network each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Unlike the other web fragments, this one sets the progress even at 100, just as
                // it hides the bar.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        // The interface is registered before the first showIntroduce, so scripts in the
        // introduction can already find "video" when the page runs.
        mWebView.addJavascriptInterface(new VideoJavascriptInterface(host != null ? host : getActivity()), "video");
        showIntroduce();
    }

    private void showIntroduce() {
        // A null base URL means the HTML has no origin of its own to resolve relative links
        // against, so links in it should be absolute.
        mWebView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
    }
}
