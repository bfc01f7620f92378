/*
 * Shows a message's page in a WebView, using the "url" extra from the intent. initTitle configures
 * the WebView and initData loads the page.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.TitleBar;

public class MessageDetailsActivity  extends BaseTitleActivity{
	
	
	@Bind(R.id.wv)
	WebView mWebView;
	
	@Bind(R.id.tb)
	TitleBar tb;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_test_time);		
		// Binds tb and mWebView, which initTitle and initData dereference.
		ButterKnife.bind(this);
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();
		tb.showSettingTitle();
		// 启用javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// -1 is WebSettings.LOAD_DEFAULT, so the cache is used according to the page's own cache
		// headers.
		mWebView.getSettings().setCacheMode(-1); 
		mWebView.getSettings().setDomStorageEnabled(true); 
        mWebView.getSettings().setDatabaseEnabled(true); 
        mWebView.getSettings().setAppCacheEnabled(true); 

		
		
		// The chrome client is built from this activity, so it can act on the screen while the
		// page loads.
		mWebView.setWebChromeClient(new MessageWebChromeClient(this));
	}

	@Override
	protected void initData() {
		super.initData();
		tb.setTitle("消息详情");
		// getExtras must not be null and must hold "url"; otherwise the cast or the loadUrl call
		// gets nothing usable.
		Bundle bundle = getIntent().getExtras();
	   String url = (String) bundle.get("url");
	   mWebView.loadUrl(url);
	}

}
