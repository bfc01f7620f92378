/*
 * Shows a live course's notice HTML in a web view and, on confirm, opens that course's detail
 * screen marked as bought. initData parses the course from a string extra and configures the web
 * view. onResume adds a "video" JavaScript interface and loads the notice each time the screen
 * comes forward. The confirm click hands the course to LiveCourseDetailActivity, posts
 * CourseNoticeEvent.BACK and closes this screen.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.bridge.VideoJavascriptInterface;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.transaction.event.CourseNoticeEvent;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.accountlife.view.ObservableWebView;
import com.draremex.android.accountlife.view.TitleBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * @descript: 课程须知
 */
public class CourseNoticeActivity extends BaseTitleActivity {

	@Bind(R.id.wvwebview)
	ObservableWebView mWebView;
	@Bind(R.id.btn_change_exam_ok)
	Button btnChangeExamOk;

	@Bind(R.id.tb)
	TitleBar tb;

	/**
	 * Parsed once in initData from the "LiveCourse" extra and read by onResume and onClick. It
	 * stays null if parsing throws, because that failure is only logged.
	 */
	private LiveCourse course;
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Load errors get only the default handling; no retry or message follows.
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

		// Returning false lets this WebView load every link itself rather than handing it to
		// another app. Linked pages load without the "video" interface; onResume adds it again
		// along with the notice.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.removeJavascriptInterface("video");
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_notice);
		ButterKnife.bind(this);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tb.showSettingTitle();
		tb.hiddenLeft();
		tb.setTitle("课程须知");
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		String livecourse = intent.getStringExtra("LiveCourse");
		try {
			course = (LiveCourse) LiveCourse.parseAVObject(livecourse);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These padding values are pixels, not dp.
		mWebView.setPadding(15, 0, 15, 0);

		// webview设置监听
		mWebView.setWebViewClient(webViewClient);
		// webview配置
		configureWebSettings(mWebView);
		mWebView.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.addJavascriptInterface(new VideoJavascriptInterface(this), "video");
		// A null base URL gives the inline page the origin about:blank. Since this runs on every
		// resume, coming back to the screen reloads the notice from the start and drops any page
		// the user had followed.
		mWebView.loadDataWithBaseURL(null, course.getCoursenotice(), "text/html", "utf-8", null);
	}

	/**
	 * Turns on JavaScript, window opening, file access, DOM and database storage, hides zoom
	 * controls and fits wide content to the screen. The last call, LOAD_NO_CACHE, makes loads
	 * bypass the cache even though app cache is enabled above.
	 */
	private void configureWebSettings(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 设置js可用
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()
		webSettings.setAllowFileAccess(true);// 设置可以访问文件
		webSettings.setSupportZoom(false); // 不支持缩放
		webSettings.setBuiltInZoomControls(false);

		webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
		webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		webSettings.setSupportMultipleWindows(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不启用缓存

	}

	@OnClick(R.id.btn_change_exam_ok)
	public void onClick() {
		Intent intent = new Intent(getActivityContext(), LiveCourseDetailActivity.class);
		// setPage must come before toString, because the page is carried only in the serialized
		// string passed to the detail screen.
		course.setPage(2);
		intent.putExtra("livecourse", course.toString());
		intent.putExtra("isbuy", true);
		startActivity(intent);
		EventBus.getDefault().post(CourseNoticeEvent.BACK);
		finish();
	}

}
