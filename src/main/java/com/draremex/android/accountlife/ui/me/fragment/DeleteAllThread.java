/*
 * Runs off the main thread: it goes through the adapter's list, marks each selected DownloadInfo
 * DELETE and gathers those entries into one batch for the download manager's removeAll. It then
 * sends the adapter's finish message to the adapter's handler. The adapter's list, context,
 * handler and message code are read directly, so they must be set before start().
 */
package com.draremex.android.accountlife.ui.me.fragment;

import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;

import com.draremex.android.accountlife.domain.DownloadItem;

import java.util.ArrayList;

/** Removes the selected downloads (marked DELETE), then has the list reloaded. */
class DeleteAllThread extends Thread {
    private final FragmentDownloadnofinish.DownloadAdapter adapter;

    DeleteAllThread(FragmentDownloadnofinish.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ArrayList<DownloadInfo> selected = new ArrayList<DownloadInfo>();
        for (DownloadItem item : adapter.downloadList) {
            DownloadInfo info = item.getDownloadInfo();
            if (info.isSelected()) {
                info.setStatus(DownloadStatus.DELETE);
                selected.add(info);
            }
        }
        // With nothing selected, removeAll is not called, but the finish message is still sent.
        if (!selected.isEmpty()) {
            DownloadService.getDownloadManager(adapter.context).removeAll(selected);
        }
        adapter.handler.sendEmptyMessage(adapter.finishMessage);
    }
}
