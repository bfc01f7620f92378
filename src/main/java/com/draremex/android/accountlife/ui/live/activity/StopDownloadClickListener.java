/*
 * Each row builds its own listener with that row's download entity and the status captured when
 * the row was bound, and that captured status decides the action.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;

/** Pauses a running replay download, or resumes a stopped one, then refreshes the list. */
class StopDownloadClickListener implements View.OnClickListener {
    private final LiveDownloadActivity.DownloadEntryAdapter adapter;
    private final int state;
    private final VodDownLoadEntity entity;

    StopDownloadClickListener(LiveDownloadActivity.DownloadEntryAdapter adapter, int state, VodDownLoadEntity entity) {
        this.adapter = adapter;
        this.state = state;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the clicked view's context, so the view must belong to a
        // LiveDownloadActivity.
        LiveDownloadActivity activity = (LiveDownloadActivity) v.getContext();
        // Only the STOP status resumes the download; every other status calls stop.
        if (state == VodDownLoadStatus.STOP.getStatus()) {
            activity.downloader.download(entity.getDownLoadId());
        } else {
            activity.downloader.stop(entity.getDownLoadId());
        }
        // Refreshes the list so the row shows its new state.
        activity.initBase();
    }
}
