/*
 * Shows caller-supplied HTML in a web view inside a fragment and routes course indexes to screens.
 * initListeners attaches the two client classes, sets up the progress bar and applies the web
 * settings. The HTML stored by setHtml is loaded on every onResume. openCourse opens one of two
 * activities for fixed indexes and otherwise looks up the QrRule with that index, handing the
 * first match to CourseQueryCallback in the background.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.QrRule;
import com.draremex.android.accountlife.ui.tii.activity.KhzyActivity;
import com.draremex.android.accountlife.ui.tii.activity.YhjfActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFragmentForLive extends BaseFragment{
	@Bind(R.id.wvwebview)
	WebView mWebView;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;

	/**
	 * Empty by default, so the view shows a blank page until setHtml runs; setHtml does not reload
	 * the view, so new markup appears only at the next onResume.
	 */
	private String html = "";
	int flag = 0;
	String url="";

	/**
	 * Built during field initialization with a reference to this fragment, so each fragment
	 * instance has its own client.
	 */
	private WebViewClient webViewClient = new LiveWebViewClient(
			this);

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup group,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, null);
		return view;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Sets 15 pixels of padding on the left and right only.
		mWebView.setPadding(15, 0, 15, 0);
		mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(new LiveWebChromeClient(
				this));

		initProgressBar();
		configureWebSettings(mWebView);
		mWebView.setClickable(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both the base URL and the history URL are null. Because this runs on every resume, any
		// page the view was showing is replaced by the stored markup.
		mWebView.loadDataWithBaseURL(null, html, "text/html",
				"utf-8", null);
	}

	@SuppressWarnings("deprecation")
	private void configureWebSettings(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setLoadWithOverviewMode(true);
		// 设置应用缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// With LOAD_NO_CACHE, loads do not read from the cache, even though the app cache and its
		// size limit are set above.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	/**
	 * 初始化进度条
	 */
	@SuppressWarnings("deprecation")
	private void initProgressBar() {
		// Progress runs on a 0 to 100 scale.
		progressBar.setMax(100);
		progressBar.setProgressDrawable(getResources().getDrawable(
				R.drawable.color_progressbar));
	}

	/**
	 * 根据索引打开对应页面
	 * 
	 * @param index
	 */
	final void openCourse(String index) {
		// index must not be null, because equals is called on it.
		if (index.equals("kdztsl")) {
			Intent intent = new Intent(getActivity(),
					YhjfActivity.class);
			// Both extras are fixed, so this index always opens course 1 with the same title.
			intent.putExtra("courseId", 1);
			intent.putExtra("title", "会计基础");
			startActivity(intent);

		} else if (index.equals("kdkhzy")) {
			Intent intent = new Intent(getActivity(),
					KhzyActivity.class);
			startActivity(intent);
		} else {
			AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);
			// Tries the network first and uses a cached result only if the network request fails.
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query.include("knowledge");
			query.include("chapter");
			query.include("livesubject");
			// The dotted path also fetches the liveCourse nested inside livesubject.
			query.include("livesubject.liveCourse");
			query.whereEqualTo("index", index);
			CourseQueryCallback callback = new CourseQueryCallback(
					this);
			// Runs without blocking the caller, and the callback gets at most the first matching
			// rule.
			query.getFirstInBackground(callback);
		}
	}

}
