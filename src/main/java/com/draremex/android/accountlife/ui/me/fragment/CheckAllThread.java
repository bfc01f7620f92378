/*
 * Runs on its own thread. It first checks whether every item in the adapter's downloadList is
 * already selected, then sets all items to the opposite state, and finally asks the adapter's
 * handler to redraw.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import com.draremex.android.accountlife.domain.DownloadItem;

/** Selects every listed download, or clears the selection when all are already selected. */
class CheckAllThread extends Thread {
    private final FragmentDownloadnofinish.DownloadAdapter adapter;

    CheckAllThread(FragmentDownloadnofinish.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        boolean allSelected = true;
        for (DownloadItem item : adapter.downloadList) {
            // With an empty list allSelected stays true, so nothing is selected and only the
            // redraw happens.
            allSelected &= item.getDownloadInfo().isSelected();
        }
        for (DownloadItem item : adapter.downloadList) {
            item.getDownloadInfo().setSelected(!allSelected);
        }
        // The redraw is sent through the handler because views may only be changed on the main
        // thread.
        adapter.handler.sendEmptyMessage(adapter.refreshMessage);
    }
}
