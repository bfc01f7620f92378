package com.draremex.android.accountlife.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tapped Umeng notification while the main screen is open (AppContext.handlePushClick):
 * type 1 opens the live tab, type 2 the page at "url".
 */
class UmengPushReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    UmengPushReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleIntent(intent.getIntExtra("type", -1), intent.getStringExtra("url"));
    }
}
