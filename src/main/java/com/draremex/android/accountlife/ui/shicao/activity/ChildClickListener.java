/*
 * Hands the activity's categories to ShiCaoActivity through the static AppConstants.subjectGroups
 * and passes the tapped group and child positions as extras "a" and "b".
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.draremex.android.accountlife.AppConstants;

/** Opens the tapped practice item in ShiCaoActivity, which reads it from AppConstants.subjectGroups. */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
    private final ShicaoDetailListActivity activity;

    ChildClickListener(ShicaoDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Set before startActivity, so the list is in place when the new screen reads it.
        AppConstants.subjectGroups = activity.categories;
        Intent intent = new Intent(activity, ShiCaoActivity.class);
        intent.putExtra("a", groupPosition);
        intent.putExtra("b", childPosition);
        activity.startActivity(intent);
        // true marks the click as handled.
        return true;
    }
}
