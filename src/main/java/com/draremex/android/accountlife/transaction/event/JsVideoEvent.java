package com.draremex.android.accountlife.transaction.event;

/**
 * Posted when a course page asks, through its script bridge, to play a video in the app.
 */
public class JsVideoEvent {

    private final String url;

    public JsVideoEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
