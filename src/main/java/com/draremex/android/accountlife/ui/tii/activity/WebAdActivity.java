/*
 * initData sets up the title bar and a WebView with JavaScript and DOM storage on. It then fetches
 * the most recently updated matching TiAd and loads its URL. The title reads a loading text until
 * a page finishes, then shows that page's own title. With no ad or no URL it shows a toast and
 * closes, and the back key steps through the web history before leaving.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.TiAd;

/**
 * Page behind the floating ad button of the question home: the newest question-bank ad (TiAd)
 * of type 0 (types 1 to 3 are the report score bands) that is not switched off (status -1), shown
 * in a web view.
 */
public class WebAdActivity extends BaseTitleActivity {
	WebView web_ad_wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_ad);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("加载中");
		web_ad_wv = (WebView) findViewById(R.id.web_ad_wv);
		WebSettings settings = web_ad_wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		web_ad_wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every finished page, including pages reached by links, so the title
				// follows navigation.
				tb.setTitle(view.getTitle());
			}
		});
		AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
		query.whereNotEqualTo("status", -1);
		query.whereEqualTo("type", 0);
		query.orderByDescending("updatedAt");
		query.getFirstInBackground(new GetCallback<TiAd>() {
			@Override
			public void done(TiAd ad, AVException e) {
				// The query can return after the user has left, and stopping here keeps it from
				// loading into, or finishing, an activity that is already closing.
				if (isFinishing()) {
					return;
				}
				// A failed query arrives with a null ad and takes the else branch, so a network
				// failure closes the page the same way as having no ad.
				if (ad != null && ad.getUrl() != null) {
					web_ad_wv.loadUrl(ad.getUrl());
				} else {
					ToastUtils.show(WebAdActivity.this, "暂无活动", Toast.LENGTH_SHORT);
					finish();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && web_ad_wv != null && web_ad_wv.canGoBack()) {
			web_ad_wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
