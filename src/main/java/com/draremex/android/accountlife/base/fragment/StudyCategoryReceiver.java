/*
 * Receives the study-category broadcast and passes its index and name to the fragment's
 * onStudyDataReceived.
 */
package com.draremex.android.accountlife.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draremex.android.accountlife.AppConstants;

/**
 * Shows the study plan picked in the category picker.
 */
class StudyCategoryReceiver extends BroadcastReceiver {

    private final BaseSelectCategoryFragment fragment;

    StudyCategoryReceiver(BaseSelectCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing index extra becomes 0, and a missing name arrives as null.
        fragment.onStudyDataReceived(intent.getIntExtra(AppConstants.EXTRA_CATEGORY_INDEX, 0),
                intent.getStringExtra(AppConstants.EXTRA_CATEGORY_NAME));
    }
}
