/*
 * Handles the QrRule lookup: when a rule is found and the fragment still has an activity, it opens
 * the list page at the rule's latest-video link.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.QrRule;
import com.draremex.android.accountlife.ui.common.RecordListActivity;

/** Opens the list page of the QR rule found for the link's index. */
class CourseQueryCallback extends GetCallback<QrRule> {
    private final WebFragmentForLive fragment;

    CourseQueryCallback(WebFragmentForLive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(QrRule item, AVException e) {
        // getActivity is null once the fragment is detached; a null item, as on a failed query,
        // opens nothing.
        if (item != null && fragment.getActivity() != null) {
            RecordListActivity.gotoListPage(fragment.getActivity(), item.getLatestVideo());
        }
    }
}
