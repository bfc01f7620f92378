// Stand-in for the Tencent X5 chrome client (not served by any registry): callbacks forwarded from the system web view.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
