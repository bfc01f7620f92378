package com.draremex.android.accountlife.ui.me.activity;

import android.webkit.WebChromeClient;

/** Chrome handling of the message page (JavaScript dialogs); the screen keeps its own title. */
class MessageWebChromeClient extends WebChromeClient {
    private final MessageDetailsActivity activity;

    MessageWebChromeClient(MessageDetailsActivity activity) {
        this.activity = activity;
    }
}
