/*
 * Hides KhzyListActivity's loading dialog whatever the outcome; on success it stores the papers,
 * hands them to the activity's existing adapter and attaches that adapter to the list view.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.Paper;

import java.util.List;

/** Shows the course's homework papers in KhzyListActivity's list. */
class PaperQueryCallback extends FindCallback<Paper> {
    private final KhzyListActivity activity;

    PaperQueryCallback(KhzyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Paper> list, AVException e) {
        activity.dismissLoadingDialog();
        // On an error or a null list nothing else changes, so the earlier papers and list stay as
        // they were.
        if (e == null && list != null) {
            activity.papers = list;
            activity.adapter.setData(list);
            activity.listview.setAdapter(activity.adapter);
        }
    }
}
