/*
 * Routes link clicks for WebFragmentForLive: URLs with one of the app markers go to the fragment's
 * openCourse, and every other URL loads in the same view.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Keeps links in the web view; app links ("?kdvideo", "?kdztsl", "?kdkhzy") open their screens. */
class LiveWebViewClient extends WebViewClient {
    private final WebFragmentForLive fragment;

    LiveWebViewClient(WebFragmentForLive fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("?kdvideo") || url.contains("?kdztsl") || url.contains("?kdkhzy")) {
            String[] parts = url.split("\\?");
            fragment.openCourse(parts[parts.length - 1]);
        } else {
            view.loadUrl(url);
        }
        // Returning true stops the WebView from loading the URL itself, because both branches have
        // already dealt with it.
        return true;
    }
}
