/*
 * Hides KhzyActivity's loading dialog, stores the query result on it, and binds a new KhzyAdapter
 * built from those courses plus the activity's homeworks to its list.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.adapter.KhzyAdapter;
import com.draremex.android.accountlife.domain.HavedLiveCourse;

import java.util.ArrayList;
import java.util.List;

/** Shows the homework list, with the user's bought live courses first in each row. */
class LiveCourseQueryCallback extends FindCallback<HavedLiveCourse> {
    private final KhzyActivity activity;

    LiveCourseQueryCallback(KhzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<HavedLiveCourse> list, AVException e) {
        activity.dismissLoadingDialog();
        // An error or null list becomes an empty list, so the homeworks still appear without any
        // live courses.
        activity.liveCourses = (e == null && list != null) ? list : new ArrayList<HavedLiveCourse>();
        activity.adapter = new KhzyAdapter(activity, activity.liveCourses);
        activity.adapter.setData(activity.homeworks);
        activity.listview.setAdapter(activity.adapter);
    }
}
