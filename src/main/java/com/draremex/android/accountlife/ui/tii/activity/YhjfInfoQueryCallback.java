/*
 * Replaces YhjfActivity.yhjfInfos with the query result. It then queries the user's purchases
 * through loadHavedYhjf, or with nobody signed in goes straight to HavedYhjfQueryCallback.show.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.YhjfInfo;

import java.util.List;

/** Keeps the loaded papers, then looks up which of them the signed-in user has bought. */
class YhjfInfoQueryCallback extends FindCallback<YhjfInfo> {
    private final YhjfActivity activity;

    YhjfInfoQueryCallback(YhjfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<YhjfInfo> list, AVException e) {
        // The list is cleared before the error check, so a failed query leaves an empty list
        // instead of stale papers, and the next step still runs.
        activity.yhjfInfos.clear();
        if (e == null && list != null) {
            activity.yhjfInfos.addAll(list);
        }
        if (activity.getCurrentUser() != null) {
            activity.loadHavedYhjf();
        } else {
            HavedYhjfQueryCallback.show(activity);
        }
    }
}
