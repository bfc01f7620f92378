/*
 * Fragment that renders a course's notice followed by a buyer introduction in one WebView.
 * initListeners reads liveCourse, buyIntroduce and host once to build the page and the script
 * bridge, so the setters must be called before the view is set up. Values set later are not shown.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.bridge.VideoJavascriptInterface;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * "课程须知" tab of a bought live course: the course notice HTML followed by the introduction for
 * buyers. Videos in the page play through the "video" script bridge.
 */
public class LiveCourseNoticeFragment extends BaseFragment {

    WebView mWebView;
    private LiveCourse liveCourse;
    /**
     * This starts empty so nothing is appended when no introduction is set.
     */
    private String buyIntroduce = "";
    /**
     * This is the context for the video bridge. When it is null, the fragment's own activity is
     * used instead.
     */
    private Activity host;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, null);
        mWebView = (WebView) view.findViewById(R.id.wvwebview);
        // The layout's progress bar is hidden because the page comes from a local string, with no
        // load to track.
        view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        return view;
    }

    public void setLiveCourse(LiveCourse liveCourse) {
        this.liveCourse = liveCourse;
    }

    public void setBuyIntroduce(String buyIntroduce) {
        this.buyIntroduce = buyIntroduce;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The padding values are raw pixels, not dp.
        mWebView.setPadding(15, 0, 15, 0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes resources referenced by the page come from the network every time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }
        });
        // The bridge is registered before the page loads, so scripts in the notice can reach
        // "video" as soon as they run.
        mWebView.addJavascriptInterface(new VideoJavascriptInterface(host != null ? host : getActivity()), "video");
        StringBuilder html = new StringBuilder();
        if (liveCourse != null && !TextUtils.isEmpty(liveCourse.getCoursenotice())) {
            html.append(liveCourse.getCoursenotice());
        }
        if (!TextUtils.isEmpty(buyIntroduce)) {
            html.append(buyIntroduce);
        }
        // A null base URL loads the concatenated HTML as plain data. If both parts are empty, the
        // page is blank.
        mWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
