/*
 * Gathers the DownloadInfo of each row in the adapter's list, in list order, and passes them to
 * the download manager's pauseAll1 in one call off the main thread. It then sends the adapter's
 * refresh message to the adapter's handler.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.draremex.android.accountlife.domain.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/** Pauses every listed download (on entering or leaving select mode), then redraws the rows. */
class PauseAllThread extends Thread {
    private final FragmentDownloadnofinish.DownloadAdapter adapter;

    PauseAllThread(FragmentDownloadnofinish.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // An empty list still reaches pauseAll1, and the refresh message is still sent.
        List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        for (DownloadItem item : adapter.downloadList) {
            infos.add(item.getDownloadInfo());
        }
        DownloadService.getDownloadManager(adapter.context).pauseAll1(infos);
        adapter.handler.sendEmptyMessage(adapter.refreshMessage);
    }
}
