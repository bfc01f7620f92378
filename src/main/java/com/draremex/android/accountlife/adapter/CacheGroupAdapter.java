package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.service.DownloadService;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;
import com.draremex.android.accountlife.transaction.CacheListeners;
import com.draremex.android.accountlife.view.ItemCacheVideoChild;
import com.draremex.android.accountlife.view.ItemCacheVideoGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached videos by chapter, each with a check box, for deleting the selected ones. A group's box
 * selects or clears all its videos.
 */
public class CacheGroupAdapter extends BaseExpandableListAdapter {

    private static final int MSG_DELETED = 1;

    private final Context context;
    private final DownloadManager downloadManager;
    private final List<DownloadInfoWapper> groups = new ArrayList<DownloadInfoWapper>();
    private CacheListeners.DeleteSelectionListener selectionListener;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELETED) {
                notifySelection();
                if (selectionListener != null) {
                    selectionListener.onSelectNone();
                }
            }
        }
    };

    public CacheGroupAdapter(Context context) {
        this.context = context;
        this.downloadManager = DownloadService.getDownloadManager(context);
    }

    public void setSelectionListener(CacheListeners.DeleteSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Shows these chapters; every video starts unselected with its check box shown. */
    public void setGroups(List<DownloadGroup> downloadGroups) {
        groups.clear();
        for (DownloadGroup group : downloadGroups) {
            DownloadInfoWapper wrapper = new DownloadInfoWapper();
            wrapper.setParentId(group.getParentId());
            wrapper.setParentName(group.getParentName());
            wrapper.setDatas(group.getDatas());
            for (DownloadInfo info : group.getDatas()) {
                info.setEditModel(true);
                info.setSelected(false);
            }
            groups.add(wrapper);
        }
        notifySelection();
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void unselectAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        for (DownloadInfoWapper group : groups) {
            group.setSelected(selected);
            for (DownloadInfo info : group.getDatas()) {
                info.setSelected(selected);
            }
        }
        notifySelection();
    }

    /** Removes the selected videos (files and rows) off the main thread, then reports no selection. */
    public void deleteSelected() {
        final ArrayList<DownloadInfo> selected = new ArrayList<DownloadInfo>();
        for (DownloadInfoWapper group : groups) {
            for (DownloadInfo info : group.getDatas()) {
                if (info.isSelected()) {
                    selected.add(info);
                }
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                downloadManager.removeAll(selected);
                handler.sendEmptyMessage(MSG_DELETED);
            }
        }.start();
    }

    /** Counts the selected videos and their bytes, tells the listener and redraws. */
    private void notifySelection() {
        int count = 0;
        long size = 0;
        for (DownloadInfoWapper group : groups) {
            for (DownloadInfo info : group.getDatas()) {
                if (info.isSelected()) {
                    count++;
                    size += info.getSize();
                }
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(count, size);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getParentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDatas().get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemCacheVideoGroup view = convertView == null ? new ItemCacheVideoGroup(context) : (ItemCacheVideoGroup) convertView;
        final DownloadInfoWapper group = groups.get(groupPosition);
        view.setData(group);
        view.setArrow(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        view.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !group.isSelected();
                group.setSelected(selected);
                for (DownloadInfo info : group.getDatas()) {
                    info.setSelected(selected);
                }
                notifySelection();
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemCacheVideoChild view = convertView == null ? new ItemCacheVideoChild(context) : (ItemCacheVideoChild) convertView;
        final DownloadInfoWapper group = groups.get(groupPosition);
        final DownloadInfo info = group.getDatas().get(childPosition);
        view.initStatus();
        view.hiddenHistoryView();
        view.setDownloadData(info);
        view.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelected(!info.isSelected());
                boolean all = true;
                for (DownloadInfo i : group.getDatas()) {
                    all &= i.isSelected();
                }
                group.setSelected(all);
                notifySelection();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
