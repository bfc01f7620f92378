/*
 * Reports the WebView's load progress in WebFragmentForLive's progress bar, which it reaches
 * through the fragment's package-visible field.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** Shows the page's load progress in the fragment's progress bar, hiding it when complete. */
class LiveWebChromeClient extends WebChromeClient {
    private final WebFragmentForLive fragment;

    LiveWebChromeClient(WebFragmentForLive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value, such as 40, shows the bar again and sets it
        // to 40, so a new load brings the bar back.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(newProgress);
        }
    }
}
