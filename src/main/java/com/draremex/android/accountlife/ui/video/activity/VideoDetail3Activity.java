/*
 * Plays a single video passed in the intent, above a web page loaded from a second intent URL.
 * initData reads the title, video URL and page URL, configures the web view, loads the page, and
 * then gives the video URL to the base class's player fragment. Navigation and mask callbacks from
 * the player do nothing here. Only a watched video sets the flag that makes the back key return
 * RESULT_OK.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseVideoActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.VideoMask;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.analytics.agent.core.AnalyticsTracker;

public class VideoDetail3Activity extends BaseVideoActivity implements VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener, EnableScrollView.OnEventListener, VideoMask.OnMaskListener {

    @Bind(R.id.ll_video_root_box)
    LinearLayout ll_video_root_box;

    @Bind(R.id.web)
    WebView webView;

    /**
     * Created once for this activity and attached to the web view in initWebView.
     */
    private WebViewClient webViewClient = new VideoWebViewClient(this);

    private boolean examTaken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail3);
        LogUtils.log("activity onCreate");
    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
    }

    @Override
    protected void onVideoFragmentReady(VideoPlayerFragment fragment) {
        super.onVideoFragmentReady(videoFragment);
        videoFragment.setPrepareListener(this);
        videoFragment.setPlaybackListener(this);
        videoFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, fragment).commit();
    }

    /**
     * Analytics are recorded for every key code. On back, the result is set before super handles
     * the key, so it is in place when the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MobclickAgent.onEvent(getHostActivity(), "click50");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_返回");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            registerVideoListener();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 离开页面时若有变化则返回 RESULT_OK
     */
    private void registerVideoListener() {
        if (examTaken) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String videoUrl = intent.getStringExtra("url");
        String webUrl = intent.getStringExtra("web");

        // The client and settings are applied before loadUrl so that the first page load already
        // uses them.
        initWebView();
        webView.loadUrl(webUrl);
        setVideoInfo(title, videoUrl);
    }

    private void initWebView() {
        webView.setWebViewClient(webViewClient);
        configureWebSettings(webView);
    }

    /**
     * Enables JavaScript, DOM storage, databases, zoom and wide-viewport layout. LOAD_NO_CACHE
     * makes page loads skip the cache. The cookie sync manager is created with this activity and
     * synced once after the settings are applied.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The player gets a blank title and an empty object id, and its key-point list is cleared
     * because this screen adds none.
     */
    private void setVideoInfo(String title, String videoUrl) {
        videoFragment.setVideoTitle("");
        videoFragment.setShowPlayBackHint(true);
        videoFragment.setVideoUrl(videoUrl, "");
        videoFragment.clearKnowPoints();
    }

    /**
     * Rounds positive results to the nearest pixel; for example, 3dp at density 1.5 is 5.0 before
     * the cast, so 5.
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }

    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
    }

    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    protected boolean supportsRotation() {
        return true;
    }

    @Override
    protected boolean shouldShowVideo() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isFullScreenOnStart() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("activity onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("activity onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        LogUtils.log("fragment activity onSaveInstanceState");
        super.onSaveInstanceState(outState, persistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.log("activity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * This is the only place in this screen that sets examTaken.
     */
    @Override
    public void onVideoWatched() {
        examTaken = true;
    }

    /**
     * The player's previous request is ignored, and onNext routes to the empty onNextVideo, so
     * neither changes the video.
     */
    @Override
    public void onPrevious() {

    }

    private void onNextVideo() {

    }

    @Override
    public void onNext() {
        onNextVideo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Mask presses and releases leave scrolling unchanged on this screen.
     */
    @Override
    public void onMaskTouchDown() {
    }

    @Override
    public void onMaskTouchUp() {
    }

}
