// Stand-in for the Alibaba feedback SDK (not served by any registry): sends and opens nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import org.json.JSONObject;

public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setDefaultUserContactInfo(String contact) {
    }

    public static void setBackIcon(int resId) {
    }

    public static void openFeedbackActivity() {
    }
}
