package com.draremex.android.accountlife.ui.shicao.activity;

import android.view.View;
import android.widget.ExpandableListView;

/** Consumes group taps, so the categories stay expanded as the list opens them. */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final ShicaoDetailListActivity activity;

    GroupClickListener(ShicaoDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
