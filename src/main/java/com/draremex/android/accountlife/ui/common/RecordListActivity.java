package com.draremex.android.accountlife.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the page listing the recorded lessons that a scanned QR rule points to.
 */
public class RecordListActivity {

    public static void gotoListPage(Activity activity, String listUrl) {
        if (activity == null || TextUtils.isEmpty(listUrl)) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", listUrl);
        activity.startActivity(intent);
    }
}
