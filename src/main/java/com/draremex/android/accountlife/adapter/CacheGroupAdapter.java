package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import cn.woblog.android.downloader.domain.DownloadInfo;

import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;
import com.draremex.android.accountlife.transaction.CacheListeners;
import com.draremex.android.accountlife.view.ItemCacheVideoChild;

import java.util.List;

/**
 * Cached videos by chapter, each with a check box, for deleting the selected ones. A group's box
 * selects or clears all its videos.
 */
public class CacheGroupAdapter extends DownloadGroupAdapter {

    private CacheListeners.DeleteSelectionListener selectionListener;

    public CacheGroupAdapter(Context context) {
        super(context);
    }

    public void setSelectionListener(CacheListeners.DeleteSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Shows these chapters; every video starts unselected with its check box shown. */
    public void setGroups(List<DownloadGroup> downloadGroups) {
        readGroups(downloadGroups);
        selectionChanged();
    }

    @Override
    protected void prepareGroup(DownloadInfoWapper group) {
        for (DownloadInfo info : group.getDatas()) {
            info.setEditModel(true);
            info.setSelected(false);
        }
    }

    public void unselectAll() {
        setAllSelected(false);
    }

    /** Reports no selection. */
    @Override
    protected void onDeleted() {
        selectionChanged();
        if (selectionListener != null) {
            selectionListener.onSelectNone();
        }
    }

    @Override
    protected void onSelectionChanged(int count, long size) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(count, size);
        }
    }

    @Override
    protected void bindChild(ItemCacheVideoChild view, View.OnClickListener toggle) {
        view.hiddenHistoryView();
    }
}
