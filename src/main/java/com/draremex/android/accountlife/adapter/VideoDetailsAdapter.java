package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;

import cn.woblog.android.downloader.domain.DownloadInfo;

import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;
import com.draremex.android.accountlife.transaction.listener.DeleteSelectionListener;
import com.draremex.android.accountlife.view.ItemCacheVideoChild;

import java.util.List;

/**
 * Finished downloads of one category by chapter. In normal mode a row plays its video; in edit
 * mode rows are selected for deleting.
 */
public class VideoDetailsAdapter extends DownloadGroupAdapter {

    private boolean normalMode = true;
    private DeleteSelectionListener listener;

    public VideoDetailsAdapter(Context context) {
        super(context);
    }

    public void setListener(DeleteSelectionListener listener) {
        this.listener = listener;
    }

    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
        for (DownloadInfoWapper group : groups) {
            prepareGroup(group);
        }
    }

    public void setData(List<DownloadGroup> downloadGroups) {
        readGroups(downloadGroups);
        notifyDataSetChanged();
    }

    @Override
    protected void prepareGroup(DownloadInfoWapper group) {
        group.setEditModel(!normalMode);
        for (DownloadInfo info : group.getDatas()) {
            info.setEditModel(!normalMode);
        }
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    /** The list is read again. */
    @Override
    protected void onDeleted() {
        if (listener != null) {
            listener.onDeleteSelectionChanged();
        }
    }

    @Override
    protected void onSelectionChanged(int count, long size) {
        if (listener != null) {
            listener.onDownloadChanged(count, size);
        }
    }

    /** In edit mode a tap on the row selects it; in normal mode the list gets the tap (play). */
    @Override
    protected void bindChild(ItemCacheVideoChild view, View.OnClickListener toggle) {
        if (normalMode) {
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setOnClickListener(toggle);
        }
    }
}
