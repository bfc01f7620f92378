/*
 * Shows three exam choices and, for the checked one, an HTML description in a Tencent X5 web view.
 * The descriptions come from the first CourseDec record, which is fetched in the background with
 * AVQuery. Tapping a radio swaps in that exam's HTML and keeps it in examHtml, which onResume
 * loads again. Confirm stores the chosen type in ExamSettings and resets the selected position. On
 * the very first choice it also opens MainActivity and marks that choice as done. It then posts
 * two refresh events on EventBus and finishes.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.bridge.VideoJavascriptInterface;
import com.draremex.android.accountlife.domain.CourseDec;
import com.draremex.android.accountlife.transaction.event.ChangeTypeEvent;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.android.accountlife.view.ObservableWebView;
import com.draremex.android.accountlife.view.TitleBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeExamActivityForNew extends BaseTitleActivity {

    @Bind(R.id.tb) TitleBar tb;
    @Bind(R.id.radio_accounting_exam) RadioButton radioAccountingExam;
    @Bind(R.id.radio_primary_exam) RadioButton radioPrimaryExam;
    @Bind(R.id.radio_cpa_exam) RadioButton radioCpaExam;
    @Bind(R.id.webView) ObservableWebView webView;

    /**
     * Stays null until the background query succeeds; radio taps before then leave the web view as
     * it is.
     */
    private CourseDec courseDec;
    /**
     * The HTML currently shown, kept so onResume can load it again.
     */
    private String examHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_exam_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle("更改考试");

        // On the first choice the left title-bar control is hidden, so the screen is left only
        // through the confirm button.
        if (ExamSettings.isFirstChooseExam()) {
            tb.hiddenLeft();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshExamType();
        // View.setPadding takes pixels, so this inset does not scale with screen density.
        webView.setPadding(15, 15, 15, 15);
        webView.setWebViewClient(webViewClient);
        configureWebSettings(webView);
        webView.setClickable(true);
        // Scripts in the loaded page can call the VideoJavascriptInterface object under the name
        // "video".
        webView.addJavascriptInterface(new VideoJavascriptInterface(this), "video");
        // Runs after refreshExamType so that the callback can read which radio is checked and pick
        // the matching HTML.
        loadCourseDec();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // examHtml is empty until the query returns, so the first resume loads nothing; later
        // resumes load the last chosen description again.
        if (!TextUtils.isEmpty(examHtml)) {
            webView.loadDataWithBaseURL(null, examHtml, "text/html", "utf-8", null);
        }
    }

    private void refreshExamType() {
        // 0 maps to accounting, 1 to primary and 2 to CPA; any other value leaves the radios as
        // the layout set them.
        int examType = ExamSettings.getExamType();

        if (examType==0) {
            radioAccountingExam.setChecked(true);
        }
        if (examType==1) {
            radioPrimaryExam.setChecked(true);
        }
        if (examType==2) {
            radioCpaExam.setChecked(true);
        }
    }

    private void loadCourseDec() {
        AVQuery<CourseDec> query = AVQuery.getQuery(CourseDec.class);
        // The callback reads the radios when it runs, so a radio tapped while the query is pending
        // decides which description appears. It uses the first record, whose getCy, getCj and
        // getCpa values match the accounting, primary and CPA radios. On error the stack trace is
        // only printed, and the web view stays empty.
        query.findInBackground(new FindCallback<CourseDec>() {
            @Override
            public void done(List<CourseDec> list, AVException e) {
                if (e == null) {
                    courseDec = list.get(0);
                    if (radioCpaExam.isChecked()) {
                        examHtml = courseDec.getCpa();
                    }
                    if (radioPrimaryExam.isChecked()) {
                        examHtml = courseDec.getCj();
                    }
                    if (radioAccountingExam.isChecked()) {
                        examHtml = courseDec.getCy();
                    }
                    webView.loadDataWithBaseURL(null, examHtml, "text/html", "utf-8", null);
                } else {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every link the page tries to follow is handed to another app through ACTION_VIEW, and
     * returning true keeps the web view on its current page. If no app can open the link, the
     * error is printed and nothing opens.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // Cancelling the handler stops loading any resource whose SSL certificate check fails.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    };

    private void configureWebSettings(WebView webView) {
        // JavaScript, DOM storage and the database are turned on for the description pages, and
        // file access is turned off. LOAD_NO_CACHE makes each load go to the network instead of
        // the cache.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }



    @OnClick({R.id.btn_change_exam_ok, R.id.radio_accounting_exam, R.id.radio_primary_exam, R.id.radio_cpa_exam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_exam_ok:

                // The checks run in order with no else, so the last checked radio decides the
                // type; if none is checked, the stored type stays as it was.
                if (radioAccountingExam.isChecked()) {
                    ExamSettings.setExamType(0);
                }
                if (radioPrimaryExam.isChecked()) {
                    ExamSettings.setExamType(1);
                }
                if ( radioCpaExam.isChecked() ) {
                    ExamSettings.setExamType(2);
                }

                // On the first choice, MainActivity is started and this activity finishes.
                // Execution then continues, so the position reset and both events below still
                // happen.
                if (ExamSettings.isFirstChooseExam()) {
                    ExamSettings.setFirstChooseExamDone();
                    Intent intent = new Intent(getActivityContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                // The stored selected position is reset to 0 each time a type is confirmed.
                ExamSettings.setSelectedPosition(0);
                EventBus.getDefault().post(ChangeTypeEvent.REFRESHHOMEUI);
                EventBus.getDefault().post(ChangeTypeEvent.REFRESHVIDEOUI);
                finish();
                break;
            case R.id.radio_accounting_exam:
                // Before the course record arrives there is no HTML to switch to, so the tap only
                // changes the checked radio.
                if (courseDec == null) {
                    break;
                }
                examHtml = courseDec.getCy();
                webView.loadDataWithBaseURL(null,examHtml , "text/html", "utf-8", null);
                break;
            case R.id.radio_primary_exam:
                if (courseDec == null) {
                    break;
                }
                examHtml = courseDec.getCj();
                webView.loadDataWithBaseURL(null,examHtml , "text/html", "utf-8", null);
                break;
            case R.id.radio_cpa_exam:
                if (courseDec == null) {
                    break;
                }
                examHtml = courseDec.getCpa();
                webView.loadDataWithBaseURL(null,examHtml , "text/html", "utf-8", null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
