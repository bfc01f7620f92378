package com.draremex.android.accountlife.ui.video.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Opens links of the video page inside VideoDetail3Activity's own web view. */
class VideoWebViewClient extends WebViewClient {
    private final VideoDetail3Activity activity;

    VideoWebViewClient(VideoDetail3Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
