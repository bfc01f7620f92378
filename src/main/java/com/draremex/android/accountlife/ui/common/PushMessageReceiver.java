package com.draremex.android.accountlife.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A LeanCloud push message arrived: handled like a tapped notification, by its "type" and "url".
 */
class PushMessageReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    PushMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleIntent(intent.getIntExtra("type", -1), intent.getStringExtra("url"));
    }
}
