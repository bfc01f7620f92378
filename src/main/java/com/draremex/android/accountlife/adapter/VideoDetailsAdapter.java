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
import com.draremex.android.accountlife.transaction.listener.DeleteSelectionListener;
import com.draremex.android.accountlife.view.ItemCacheVideoChild;
import com.draremex.android.accountlife.view.ItemCacheVideoGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished downloads of one category by chapter. In normal mode a row plays its video; in edit
 * mode rows are selected for deleting.
 */
public class VideoDetailsAdapter extends BaseExpandableListAdapter {

    private static final int MSG_DELETED = 1;

    private final Context context;
    private final DownloadManager downloadManager;
    private final List<DownloadInfoWapper> groups = new ArrayList<DownloadInfoWapper>();
    private boolean normalMode = true;
    private DeleteSelectionListener listener;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELETED && listener != null) {
                listener.onDeleteSelectionChanged();
            }
        }
    };

    public VideoDetailsAdapter(Context context) {
        this.context = context;
        this.downloadManager = DownloadService.getDownloadManager(context);
    }

    public void setListener(DeleteSelectionListener listener) {
        this.listener = listener;
    }

    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
        for (DownloadInfoWapper group : groups) {
            applyMode(group);
        }
    }

    public void setData(List<DownloadGroup> downloadGroups) {
        groups.clear();
        for (DownloadGroup group : downloadGroups) {
            DownloadInfoWapper wrapper = new DownloadInfoWapper();
            wrapper.setParentId(group.getParentId());
            wrapper.setParentName(group.getParentName());
            wrapper.setDatas(group.getDatas());
            applyMode(wrapper);
            groups.add(wrapper);
        }
        notifyDataSetChanged();
    }

    private void applyMode(DownloadInfoWapper group) {
        group.setEditModel(!normalMode);
        for (DownloadInfo info : group.getDatas()) {
            info.setEditModel(!normalMode);
        }
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        for (DownloadInfoWapper group : groups) {
            group.setSelected(selected);
            for (DownloadInfo info : group.getDatas()) {
                info.setSelected(selected);
            }
        }
        selectionChanged();
    }

    /** Removes the selected videos off the main thread, then has the list read again. */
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

    private void selectionChanged() {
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
        if (listener != null) {
            listener.onDownloadChanged(count, size);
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
                selectionChanged();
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
        view.setDownloadData(info);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelected(!info.isSelected());
                boolean all = true;
                for (DownloadInfo i : group.getDatas()) {
                    all &= i.isSelected();
                }
                group.setSelected(all);
                selectionChanged();
            }
        };
        view.cb_select.setOnClickListener(toggle);
        // In edit mode a tap on the row selects it; in normal mode the list gets the tap (play).
        if (normalMode) {
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setOnClickListener(toggle);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
