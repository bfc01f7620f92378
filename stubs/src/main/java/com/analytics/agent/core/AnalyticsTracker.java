// Stand-in for the renamed analytics tracker (not served by any registry): every renamed tracker import points here; records nothing.
package com.analytics.agent.core;

import android.content.Context;

public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    protected AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
    }

    public void trackEvent(Context context, String event) {
    }

    public void trackPage(Context context, String page) {
    }

    public void release(Context context) {
    }
}
