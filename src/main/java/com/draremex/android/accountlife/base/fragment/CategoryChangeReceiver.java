/*
 * Receives the category-change broadcast and passes its index and name to the fragment's
 * onExamDataReceived.
 */
package com.draremex.android.accountlife.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draremex.android.accountlife.AppConstants;

/**
 * Shows the exam category picked in the category picker.
 */
class CategoryChangeReceiver extends BroadcastReceiver {

    private final BaseSelectCategoryFragment fragment;

    CategoryChangeReceiver(BaseSelectCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing index extra becomes 0, and a missing name arrives as null.
        fragment.onExamDataReceived(intent.getIntExtra(AppConstants.EXTRA_CATEGORY_INDEX, 0),
                intent.getStringExtra(AppConstants.EXTRA_CATEGORY_NAME));
    }
}
