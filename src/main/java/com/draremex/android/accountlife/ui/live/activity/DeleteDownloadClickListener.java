/*
 * Handles a tap on a download row's delete control. It removes that entry through the activity's
 * downloader and rebuilds the list from what remains.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import com.gensee.download.VodDownLoadEntity;

/** Deletes one replay download and refreshes the list. */
class DeleteDownloadClickListener implements View.OnClickListener {
    private final LiveDownloadActivity.DownloadEntryAdapter adapter;
    private final VodDownLoadEntity entity;

    DeleteDownloadClickListener(LiveDownloadActivity.DownloadEntryAdapter adapter, VodDownLoadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The row's context has to be the LiveDownloadActivity itself, or this cast fails.
        LiveDownloadActivity activity = (LiveDownloadActivity) v.getContext();
        activity.downloader.delete(entity.getDownLoadId());
        // Rebuilding the list right after delete removes the deleted row from view.
        activity.initBase();
    }
}
