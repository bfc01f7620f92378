package com.draremex.android.accountlife.base.utils.webx5;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web core in the background so the first web page opens faster.
 */
public class FirstLoadingX5Service extends IntentService {

    public FirstLoadingX5Service() {
        super("FirstLoadingX5Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext());
        }
    }
}
