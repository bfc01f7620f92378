package com.draremex.android.accountlife.ui.me.fragment;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/** Result of the silent app-update check: flags a pending app update (status 0) on the 我 page. */
class UpdateListener implements UmengUpdateListener {
    private final NewMeFragment fragment;

    UpdateListener(NewMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        boolean pending = updateStatus == 0;
        if (fragment.getActivity() != null && pending != fragment.pendingUpdateFlag) {
            fragment.pendingUpdateFlag = pending;
            fragment.refreshUpdateViews();
        }
    }
}
