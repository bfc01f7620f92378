/*
 * Receives KhzyActivity's homework query. On success it hands off to the course load, so the two
 * queries run one after the other.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.Kehouzuoye;

import java.util.List;

/** Keeps the homework rows, then loads the user's courses that mark rows as bought. */
class HomeworkQueryCallback extends FindCallback<Kehouzuoye> {
    private final KhzyActivity activity;

    HomeworkQueryCallback(KhzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Kehouzuoye> list, AVException e) {
        // On failure the loading dialog is closed here, because fetchLiveCourses is never reached,
        // and homeworks keeps its old value.
        if (e != null || list == null) {
            activity.dismissLoadingDialog();
            return;
        }
        activity.homeworks = list;
        activity.fetchLiveCourses();
    }
}
