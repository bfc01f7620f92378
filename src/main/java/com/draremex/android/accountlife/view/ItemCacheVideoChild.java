/*
 * Fills one row of the cached-video list from a downloader DownloadInfo. The layout is inflated
 * once into the row itself; initStatus blanks a reused row and setDownloadData writes the name,
 * the caching time, the size or progress and the check box state from one download.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;

/**
 * Row of one cached video: its name, when it was cached, its size or download progress, and a
 * check box while editing.
 */
public class ItemCacheVideoChild extends LinearLayout {

    public CheckBox cb_select;
    private TextView tv_cache_name;
    private TextView tv_cache_history;
    private TextView tv_cache_size;

    public ItemCacheVideoChild(Context context) {
        super(context);
        init(context);
    }

    public ItemCacheVideoChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Attaching to this makes the inflated views children of the row, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_cache_video_child, this, true);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        tv_cache_name = (TextView) findViewById(R.id.tv_cache_name);
        tv_cache_history = (TextView) findViewById(R.id.tv_cache_history);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
    }

    /** Hides the line telling when the video was cached. */
    public void hiddenHistoryView() {
        tv_cache_history.setVisibility(View.GONE);
    }

    /**
     * Clears the name, size and check box only; the caching time keeps its text until
     * setDownloadData writes it.
     */
    public void initStatus() {
        tv_cache_name.setText("");
        tv_cache_size.setText("");
        cb_select.setVisibility(View.GONE);
        cb_select.setChecked(false);
    }

    public void setDownloadData(DownloadInfo info) {
        // A null download leaves whatever the row showed before.
        if (info == null) {
            return;
        }
        tv_cache_name.setText(info.getName());
        // A caching time of zero or less counts as unknown and leaves the line empty.
        if (info.getcTime() > 0) {
            tv_cache_history.setText(StringUtils.formatDate(info.getcTime()));
        } else {
            tv_cache_history.setText("");
        }
        // A finished download shows only its total size; any other state shows downloaded bytes
        // over total, both formatted by the downloader's StringUtils.
        if (info.getStatus() == DownloadStatus.DONE) {
            tv_cache_size.setText(StringUtils.formatFileSize(info.getSize()));
        } else {
            tv_cache_size.setText(StringUtils.formatFileSize(info.getProgress()) + "/"
                    + StringUtils.formatFileSize(info.getSize()));
        }
        // The check box shows only in edit mode, and its check follows the download's own selected
        // flag, so the adapter keeps selection in the data.
        cb_select.setVisibility(info.isEditModel() ? View.VISIBLE : View.GONE);
        cb_select.setChecked(info.isSelected());
    }
}
