package com.draremex.yijian.utils.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.draremex.yijian.utils.downloader.SyncManager;

/**
 * Holds the one SyncManager of the app, which saves watch records and sends them to the server.
 */
public class SyncService extends Service {

    public static SyncManager SYNC_MANAGER;

    public static synchronized SyncManager getSyncManager(Context context) {
        if (SYNC_MANAGER == null) {
            SYNC_MANAGER = new SyncManager(context.getApplicationContext());
        }
        return SYNC_MANAGER;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getSyncManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
