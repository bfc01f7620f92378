/*
 * Click handler for one download row that inverts that item's selected flag and redraws the
 * adapter.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;

import com.draremex.android.accountlife.domain.DownloadItem;

/** Toggles the selection of one download row in edit mode. */
class CheckClickListener implements View.OnClickListener {
    private final FragmentDownloadnofinish.DownloadAdapter adapter;
    private final DownloadItem item;
    private final int position;

    CheckClickListener(FragmentDownloadnofinish.DownloadAdapter adapter, DownloadItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        item.getDownloadInfo().setSelected(!item.getDownloadInfo().isSelected());
        // The whole list is redrawn so that the row's check mark follows the new flag.
        adapter.notifyDataSetChanged();
    }
}
