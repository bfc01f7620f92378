/*
 * Shows the completed video downloads of the selected category, read from the downloader's
 * database, in an expandable list, and deletes the entries the user selects. CacheGroupAdapter
 * reports selection changes back through onSelectionChanged, which refreshes the count and size
 * hint and enables the delete button only while something is selected. The select-all check box
 * drives the adapter's selectAll and unselectAll, and onSelectNone reloads the list for the
 * current category.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CacheGroupAdapter;
import com.draremex.android.accountlife.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.transaction.CacheListeners;

import java.util.List;

public class ClearVideoCacheActivity extends BaseSelectCategoryActivity implements
        CompoundButton.OnCheckedChangeListener, CacheListeners.DeleteSelectionListener {
    @Bind(R.id.exam_lv_listview) ExpandableListView exam_lv_listview;
    @Bind(R.id.cb_select_all_1) CheckBox cb_select_all_1;
    @Bind(R.id.tv_download_info) TextView tv_download_info;
    @Bind(R.id.tv_delete_download) TextView tv_delete_download;

    private int selectedCount = 0;
    private long selectedSize = 0;
    private CacheGroupAdapter cacheAdapter;

    private DBController dbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_video_cache);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();

        // The empty view is set here so the list shows the no-cache message whenever the adapter
        // has no groups; this needs exam_lv_listview to be bound already.
        View v = this.findViewById(R.id._ll_empty_box_root);
        TextView tv = (TextView) v.findViewById(R.id._tv_empty_text);
        tv.setText(R.string.no_video_cache);
        exam_lv_listview.setEmptyView(v);

        tb.showLeft();
        tb.setLeftImageButton(R.drawable.back);
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the hint with the starting values, zero items and a formatted zero size, before
        // any selection exists.
        updateDeleteHint();

        exam_lv_listview.setGroupIndicator(null);
        // The adapter must exist before onCategorySelected runs, since loadCompleteList passes the
        // groups to it.
        cacheAdapter = new CacheGroupAdapter(getActivityContext());
        cacheAdapter.setSelectionListener(this);
        exam_lv_listview.setAdapter(cacheAdapter);

        // Loads the category stored in preferences, with its display name looked up in
        // AppConstants.CATEGORIES.
        onCategorySelected(preferenceHelper.getCategoryId(), AppConstants.CATEGORIES.get(preferenceHelper.getCategoryId()).getContent());
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        cb_select_all_1.setOnCheckedChangeListener(this);
    }

    private void updateDeleteHint() {
        tv_download_info.setText(this.getString(R.string.delete_video_hint, selectedCount,
                StringUtils.formatFileSize(selectedSize)));
    }

    @Override
    protected void onCategorySelected(int type, String categoryName) {
        super.onCategorySelected(type, categoryName);
        // Fetched before loading because loadCompleteList queries through it.
        dbController = DBController.getInstance(getActivityContext());
        loadCompleteList(type);
    }

    private void loadCompleteList(int course) {
        List<DownloadGroup> completeGroupList = dbController.queryAllDownloadComplete(course);
        cacheAdapter.setGroups(completeGroupList);
        // The first group is expanded only when the query returned at least one group.
        if (completeGroupList.size() > 0) {
            exam_lv_listview.expandGroup(0);
        }
    }


    /**
     * Called by the adapter with the new totals; the stored values feed updateDeleteHint, and
     * delete stays disabled at a count of zero.
     */
    @Override
    public void onSelectionChanged(int selectedCount, long selectedSize) {
        this.selectedCount = selectedCount;
        this.selectedSize = selectedSize;
        updateDeleteHint();

        if (this.selectedCount == 0) {
            tv_delete_download.setEnabled(false);
        } else {
            tv_delete_download.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_delete_download)
    public void tv_delete_download(View view) {
        cacheAdapter.deleteSelected();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cacheAdapter.selectAll();
        } else {
            cacheAdapter.unselectAll();
        }
    }

    @Override
    public void onSelectNone() {
        // Reloads the completed downloads of the current categoryType so the list matches the
        // database again.
        loadCompleteList(categoryType);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected String getTitleName() {
        return "清除视频-";
    }

}
