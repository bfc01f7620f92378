/*
 * Receives the category-change broadcast and passes its index and name to
 * BaseSelectCategoryActivity.updateCategory.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draremex.android.accountlife.AppConstants;

/**
 * Shows the category picked in the category picker.
 */
class CategoryChangeReceiver extends BroadcastReceiver {

    private final BaseSelectCategoryActivity activity;

    CategoryChangeReceiver(BaseSelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing index extra becomes 0, and a missing name arrives as null.
        activity.updateCategory(intent.getIntExtra(AppConstants.EXTRA_CATEGORY_INDEX, 0),
                intent.getStringExtra(AppConstants.EXTRA_CATEGORY_NAME));
    }
}
