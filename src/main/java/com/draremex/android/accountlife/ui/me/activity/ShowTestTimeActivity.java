/*
 * Shows one of two web pages in a WebView and picks the page and a matching title from a boolean
 * intent extra. The layout set in onCreate supplies the bound WebView and button. registerReceiver
 * loads the chosen address and sets the title, and initData configures the WebView's settings and
 * chrome client.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.melnykov.fab.FloatingActionButton;

public class ShowTestTimeActivity extends BaseTitleActivity {

    /**
     * Holds the intent flag read in registerReceiver: true selects the test-time page and false
     * the sign-up time page.
     */
    private boolean isTestTime;
    @Bind(R.id.wv)
    WebView mWebView;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binder fills mWebView and fab from views in this layout, so they stay null
        // until bound.
        setContentView(R.layout.activity_show_test_time);
    }

    @Override
    protected void registerReceiver() {
        super.registerReceiver();
        // The extra defaults to false, so a missing extra loads the sign-up time page.
        isTestTime = this.getIntent().getBooleanExtra("isTestTime", false);
        // Address and title change together, so each page shows under its own title.
        if (isTestTime) {
            mWebView.loadUrl(AppConfig.testTimeUrl);
            tb.setTitle(R.string.test_time);
        } else {
            mWebView.loadUrl(AppConfig.signUpTimeUrl);
            tb.setTitle(R.string.sign_up_time);
        }

    }


    @Override
    protected void setListeners() {
        super.setListeners();

    }

    @Override
    protected void initData() {
        super.initData();
        tb.showLeft();
        // JavaScript, DOM storage, database and app cache are on for the loaded page. LOAD_DEFAULT
        // follows normal HTTP caching rules.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
    }

}
