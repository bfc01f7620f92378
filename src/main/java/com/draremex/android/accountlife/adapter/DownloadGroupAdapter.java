/*
 * Expandable list of downloaded videos grouped by chapter, with selection state kept on the group
 * wrappers and on each DownloadInfo. Subclasses feed chapters through readGroups, adjust each
 * group in prepareGroup and each row in bindChild, and receive counts and sizes through
 * onSelectionChanged. A change made from a check box, or by selecting all, flows through
 * selectionChanged, which recounts and redraws. deleteSelected removes the files on a worker
 * thread and reports back through the handler.
 */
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
import com.draremex.android.accountlife.view.ItemCacheVideoChild;
import com.draremex.android.accountlife.view.ItemCacheVideoGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded videos by chapter with check boxes: a group's box selects or clears all its videos;
 * the selected ones can be deleted.
 */
public abstract class DownloadGroupAdapter extends BaseExpandableListAdapter {

    /**
     * The only message the handler acts on; it is sent once a background removal finishes.
     */
    private static final int MSG_DELETED = 1;

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * One wrapper per chapter, in the order readGroups received them; group and child positions
     * index into this list.
     */
    protected final List<DownloadInfoWapper> groups = new ArrayList<DownloadInfoWapper>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so
     * onDeleted runs on that thread rather than on the worker.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELETED) {
                onDeleted();
            }
        }
    };

    public DownloadGroupAdapter(Context context) {
        this.context = context;
        this.downloadManager = DownloadService.getDownloadManager(context);
    }

    /** The selected videos were removed. */
    protected abstract void onDeleted();

    /** How many videos are selected and how many bytes they take. */
    protected abstract void onSelectionChanged(int count, long size);

    /** Sets up a chapter just read, before it is shown. */
    protected abstract void prepareGroup(DownloadInfoWapper group);

    /** Sets up a video row after its data and check box are bound; toggle selects or clears it. */
    protected abstract void bindChild(ItemCacheVideoChild view, View.OnClickListener toggle);

    /**
     * Replaces every chapter and calls prepareGroup before each wrapper is added. This method does
     * not redraw, so the caller must call notifyDataSetChanged or a selection method afterwards.
     */
    protected void readGroups(List<DownloadGroup> downloadGroups) {
        groups.clear();
        for (DownloadGroup group : downloadGroups) {
            DownloadInfoWapper wrapper = new DownloadInfoWapper();
            wrapper.setParentId(group.getParentId());
            wrapper.setParentName(group.getParentName());
            wrapper.setDatas(group.getDatas());
            prepareGroup(wrapper);
            groups.add(wrapper);
        }
    }

    public void selectAll() {
        setAllSelected(true);
    }

    /**
     * Sets every group flag and every video flag first, then recounts once in selectionChanged
     * instead of once per video.
     */
    protected void setAllSelected(boolean selected) {
        for (DownloadInfoWapper group : groups) {
            group.setSelected(selected);
            for (DownloadInfo info : group.getDatas()) {
                info.setSelected(selected);
            }
        }
        selectionChanged();
    }

    /** Removes the selected videos off the main thread, then calls onDeleted. */
    public void deleteSelected() {
        // The selected videos are gathered into a new list on the calling thread, and the worker
        // only ever sees that list.
        final ArrayList<DownloadInfo> selected = new ArrayList<DownloadInfo>();
        for (DownloadInfoWapper group : groups) {
            for (DownloadInfo info : group.getDatas()) {
                if (info.isSelected()) {
                    selected.add(info);
                }
            }
        }
        // With nothing selected, no thread starts and onDeleted is not called.
        if (selected.isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                downloadManager.removeAll(selected);
                // The message is sent only after removeAll returns, so onDeleted never runs before
                // the removal is done.
                handler.sendEmptyMessage(MSG_DELETED);
            }
        }.start();
    }

    /** Counts the selected videos and their bytes, reports them and redraws. */
    protected void selectionChanged() {
        int count = 0;
        // Sizes are summed as a long. For example, two selected videos of 100 and 250 bytes report
        // count 2 and size 350.
        long size = 0;
        for (DownloadInfoWapper group : groups) {
            for (DownloadInfo info : group.getDatas()) {
                if (info.isSelected()) {
                    count++;
                    size += info.getSize();
                }
            }
        }
        onSelectionChanged(count, size);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's data list must not be null, because its size is taken directly here and in
        // every selection loop.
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
        // The chapter's parentId serves as the group id, and hasStableIds returns false.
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
        // A recycled view is cast back to ItemCacheVideoGroup, which relies on the list handing
        // back only views this method created.
        ItemCacheVideoGroup view = convertView == null ? new ItemCacheVideoGroup(context) : (ItemCacheVideoGroup) convertView;
        final DownloadInfoWapper group = groups.get(groupPosition);
        view.setData(group);
        view.setArrow(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        // The listener is replaced on every bind, so it always acts on the group now shown in the
        // row.
        view.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the group flag and copies the new value to every video in it, so the
                // whole chapter is selected or cleared together.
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
        // initStatus runs before the new data is set, so a recycled row starts from its reset
        // state.
        view.initStatus();
        view.setDownloadData(info);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelected(!info.isSelected());
                // The group stays checked only if every video is selected. With three videos,
                // selecting the last unselected one checks the group, and clearing any one
                // unchecks it.
                boolean all = true;
                for (DownloadInfo i : group.getDatas()) {
                    all &= i.isSelected();
                }
                group.setSelected(all);
                selectionChanged();
            }
        };
        view.cb_select.setOnClickListener(toggle);
        // bindChild runs after the check box listener is set, so a subclass can attach the same
        // toggle to other views in the row.
        bindChild(view, toggle);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
