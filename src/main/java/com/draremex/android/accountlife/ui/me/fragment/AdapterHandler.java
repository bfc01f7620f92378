package com.draremex.android.accountlife.ui.me.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread side of the download list's bulk threads: a refresh redraws the rows; a finished
 * delete also tells the fragment to reload the unfinished downloads.
 */
class AdapterHandler extends Handler {
    private final FragmentDownloadnofinish.DownloadAdapter adapter;

    AdapterHandler(FragmentDownloadnofinish.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
        if (msg.what == adapter.finishMessage && adapter.callback != null) {
            adapter.callback.onDeleteSelectionChanged();
        }
    }
}
