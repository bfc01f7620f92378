/*
 * Fills the row heading a chapter of cached videos from a DownloadInfoWapper. setData writes the
 * chapter name, the number of videos and their summed size, and the edit-mode check box; setArrow
 * sets the expand arrow separately, so the caller chooses its image.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;

/**
 * Row of a chapter of cached videos: its name, how many videos and how much space they take, the
 * expand arrow and a check box while editing.
 */
public class ItemCacheVideoGroup extends LinearLayout {

    public CheckBox cb_select;
    private TextView tv_cache_group_name;
    private TextView tv_cache_group_info;
    private ImageView iv_cache_group_arrow;

    public ItemCacheVideoGroup(Context context) {
        super(context);
        init(context);
    }

    public ItemCacheVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_cache_video_group, this, true);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        tv_cache_group_name = (TextView) findViewById(R.id.tv_cache_group_name);
        tv_cache_group_info = (TextView) findViewById(R.id.tv_cache_group_info);
        iv_cache_group_arrow = (ImageView) findViewById(R.id.iv_cache_group_arrow);
    }

    /**
     * Each DownloadInfo in the chapter adds its total size and counts as one video. Example: three
     * videos of 10, 20 and 30 MB give count 3 and 60 MB, passed into the cache_group_info string.
     */
    public void setData(DownloadInfoWapper data) {
        tv_cache_group_name.setText(data.getParentName());
        long size = 0;
        int count = 0;
        // A chapter with a null list shows zero videos and zero size.
        if (data.getDatas() != null) {
            for (DownloadInfo info : data.getDatas()) {
                size += info.getSize();
                count++;
            }
        }
        tv_cache_group_info.setText(getContext().getString(R.string.cache_group_info, count,
                StringUtils.formatFileSize(size)));
        // As in the child rows, the check box shows only in edit mode and mirrors the chapter's
        // selected flag.
        cb_select.setVisibility(data.isEditModel() ? View.VISIBLE : View.GONE);
        cb_select.setChecked(data.isSelected());
    }

    /**
     * Takes a drawable resource id; nothing else changes the arrow.
     */
    public void setArrow(int resId) {
        iv_cache_group_arrow.setImageResource(resId);
    }
}
