/*
 * Maps WebView load progress onto ShowTestTimeActivity's progress dialog: any value below 100
 * shows it, and 100 dismisses it.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the (cancelable) progress dialog while the exam-time page loads. */
class ProgressChromeClient extends WebChromeClient {
    private final ShowTestTimeActivity activity;

    ProgressChromeClient(ShowTestTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once the activity is finishing, progress updates neither show nor dismiss the dialog on
        // the closing window.
        if (activity.isFinishing()) {
            return;
        }
        // Progress runs from 0 to 100, so a value of 40 shows the dialog and only 100 dismisses
        // it.
        if (newProgress < 100) {
            activity.showProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }
}
