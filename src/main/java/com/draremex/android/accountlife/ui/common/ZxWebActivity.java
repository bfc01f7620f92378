/*
 * Shows the page named in the "url" extra in the SDK WebView, with a progress bar under a fixed
 * title. initData sets the URL's scheme, configures the WebView and checks the URL for special
 * forms. Product links open in an external app when it is installed. Video, kdztsl and kdkhzy keys
 * after the last '?' go through openQrPage, but only for a logged-in user; otherwise LoginActivity
 * opens and the key is kept until an UpdateEvent reaches onLoginEvent. webViewClient applies the
 * same rules to every link followed in the page, and the back key steps through page history
 * before closing.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.domain.QrRule;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.UpdateEvent;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.tii.activity.KhzyActivity;
import com.draremex.android.accountlife.ui.tii.activity.YhjfActivity;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZxWebActivity extends BaseTitleActivity {
	/**
	 * Both fields are filled by ZxWebActivity$$ViewBinder from the ids wvwebview and progressBar.
	 */
	@Bind(R.id.wvwebview)WebView mWebView;
	@Bind(R.id.progressBar)ProgressBar progressBar;
	/**
	 * After initData its scheme is always http or https.
	 */
	String pageUrl;

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Paired with unregister in onDestroy so that onLoginEvent receives the UpdateEvent posted
		// after login.
		EventBus.getDefault().register(this);
	}
	/**
	 * Set to 2 when a key has to wait for login; onLoginEvent acts only on that value.
	 */
	int loginRedirectState=0;
	/**
	 * Key taken from the text after the last '?' of the latest special URL, kept for the replay
	 * after login.
	 */
	String pendingQrIndex="";
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		tb.showSettingTitle();
		tb.setTitle("咨询");
	}
	
	@Override
	protected void initData() {
		super.initData();
		// The launching intent must carry a "url" String extra.
		pageUrl = getIntent().getExtras().getString("url");
		String scheme = Uri.parse(pageUrl).getScheme();
		if(scheme==null||!(scheme.equalsIgnoreCase("http")||scheme.equalsIgnoreCase("https"))){
			pageUrl="http://"+pageUrl;
		}
		QbSdk.preInit(this);
		mWebView.setWebViewClient(webViewClient);
		// Progress runs from 0 to 100, which matches the max set in initProgressBar; the bar hides
		// at 100 and shows at any other value.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}

		});
		initProgressBar();
		configureWebSettings(mWebView);
		mWebView.setClickable(true);
		// A product detail link opens that package's detail screen by explicit class name, only if
		// the package is installed, and this activity then finishes.
		if((pageUrl.contains("item.taobao")||pageUrl.contains("detail.tmall"))&&AppUtils.isAppInstalled(getActivityContext(),"com.taobao.taobao")){
        	Intent intent=new Intent();
        	intent.setAction(Intent.ACTION_VIEW);
        	intent.setData(Uri.parse(pageUrl));
        	intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        	startActivity(intent);
        	finish();
        }

        if(pageUrl.contains("?kdvideo")||pageUrl.contains("?kdztsl")||pageUrl.contains("?kdkhzy")){
			String[] resultSuffix=pageUrl.split("\\?");
			pendingQrIndex=resultSuffix[resultSuffix.length-1];
			// With no logged-in user, LoginActivity opens and the state is set to 2, so
			// onLoginEvent later runs openQrPage with pendingQrIndex.
			if(User.getCurrentUser()==null)
			{
				startActivity(new Intent(ZxWebActivity.this, LoginActivity.class));
				loginRedirectState=2;
			}else {
				openQrPage(pendingQrIndex);
			}

        }

		// A ?kdxinpin key goes to openQrPage with no login check.
		if(pageUrl.contains("?kdxinpin")){
			String[] resultSuffix=pageUrl.split("\\?");
			pendingQrIndex=resultSuffix[resultSuffix.length-1];
			openQrPage(pendingQrIndex);
        }
		mWebView.loadUrl(pageUrl);
	}
	
	/**
	 * 初始化WebView参数
	 * @param mWebView the WebView whose settings are set
	 */
	private void configureWebSettings(WebView mWebView) {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Set zoom support
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setLoadWithOverviewMode(true);
		// Set the cache mode
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// No cache:
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// createInstance has to run before getInstance in the following call.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through page history; with no history it finishes and returns false.
		// All other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack(); 
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * This method of the WebViewClient object is put in the method of the webView, and when the call is made, it refers to the costumApp browser instead of calling the system.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		// Every URL returns true, so the WebView never navigates on its own. The product host
		// opens the external app, special keys follow the same login rule as initData, and any
		// other link loads into this same WebView.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if("item.taobao".equals(Uri.parse(url).getHost())){
		        	Intent intent=new Intent();
		        	intent.setAction(Intent.ACTION_VIEW);
		        	intent.setData(Uri.parse(url));
		        	intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
		        	startActivity(intent);
		        	finish();
			}else if(url.contains("?kdvideo")||url.contains("?kdztsl")||url.contains("?kdkhzy")){
				String[] resultSuffix=url.split("\\?");
				pendingQrIndex=resultSuffix[resultSuffix.length-1];
				if(User.getCurrentUser()==null)
				{
					startActivity(new Intent(ZxWebActivity.this, LoginActivity.class));
					loginRedirectState=2;
				}else {
					openQrPage(pendingQrIndex);
				}

			}
			else
				view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	};

	
	/** 
	 * Initialize the progress bar
	 */
	private void initProgressBar() {
		// A max of 100 matches the 0 to 100 progress that onProgressChanged reports.
		progressBar.setMax(100);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
	}
	/**
	 * Matching is exact: "kdztsl" opens YhjfActivity with courseId 1 and a title, and "kdkhzy"
	 * opens KhzyActivity. Any other key, e.g. "kdvideo7", is looked up as a QrRule index.
	 */
	final void openQrPage(String qrIndex){
		if(qrIndex.equals("kdztsl")){
			Intent yhjfIntent = new Intent(ZxWebActivity.this, YhjfActivity.class);
			yhjfIntent.putExtra("courseId", 1);
			yhjfIntent.putExtra("title", "会计基础");
			startActivity(yhjfIntent);
			finish();
		}
		else if(qrIndex.equals("kdkhzy")){
			Intent yhjfIntent = new Intent(ZxWebActivity.this, KhzyActivity.class);
			startActivity(yhjfIntent);
			finish();
		}
		else{
			AVQuery<QrRule> orderAvQuery = QrRule.getQuery(QrRule.class);
			// If there is no network, return to the cached data
			orderAvQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			orderAvQuery.include("knowledge");
			orderAvQuery.include("chapter");
			orderAvQuery.include("livesubject");
			orderAvQuery.include("livesubject.liveCourse");
			orderAvQuery.whereEqualTo("index", qrIndex);
			// Only a rule that is found leads to its latest video and closes this page; without a
			// match the current page stays open.
			orderAvQuery.getFirstInBackground(new GetCallback<QrRule>() {
				@Override
				public void done(QrRule item, AVException e) {
					if(item!=null){
						RecordListActivity.gotoListPage(ZxWebActivity.this, item.getLatestVideo());
						finish();
					}
				}
			});
		}

	}
	/**
	 * Any UpdateEvent arrives here; the stored key is routed only when a link set the state to 2
	 * while waiting for login.
	 */
	@Subscribe
	public void onLoginEvent(UpdateEvent loginEvent) {
		if(loginRedirectState==2)
			openQrPage(pendingQrIndex);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
