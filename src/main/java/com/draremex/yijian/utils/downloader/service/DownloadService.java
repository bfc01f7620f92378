package com.draremex.yijian.utils.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.draremex.yijian.utils.downloader.DownloadManager;

/**
 * Keeps the process alive while downloads run and holds the one DownloadManager of the app.
 */
public class DownloadService extends Service {

    public static DownloadManager DOWNLOAD_MANAGER;

    private DownloadManager manager;

    /**
     * Creates the manager on first use (on a thread with a Looper) and starts this service.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (DOWNLOAD_MANAGER == null) {
            Context app = context.getApplicationContext();
            DOWNLOAD_MANAGER = new DownloadManager(app);
            app.startService(new Intent(app, DownloadService.class));
        }
        return DOWNLOAD_MANAGER;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = getDownloadManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (manager != null) {
            synchronized (DownloadService.class) {
                if (DOWNLOAD_MANAGER == manager) DOWNLOAD_MANAGER = null;
            }
            manager.onDestroy();
            manager = null;
        }
        super.onDestroy();
    }
}
