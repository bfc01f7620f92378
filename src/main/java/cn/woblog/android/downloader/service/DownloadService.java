/*
 * An Android service whose start only makes sure the shared DownloadManager exists. It returns
 * START_NOT_STICKY and refuses binding.
 */
package cn.woblog.android.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.woblog.android.downloader.DownloadManager;

/**
 * Runs while downloads are in progress, so the process is kept; the manager starts and stops it.
 */
public class DownloadService extends Service {

    private static DownloadManager downloadManager;

    /**
     * Rebuilt when absent or when isFor reports it belongs elsewhere. It is built on the
     * application context, so it holds no service or activity.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null || !downloadManager.isFor(context)) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getDownloadManager(this);
        // The system does not restart the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
