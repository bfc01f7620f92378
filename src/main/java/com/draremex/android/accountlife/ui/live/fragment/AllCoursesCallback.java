/*
 * Handles the result of the all-courses query for LiveFragmentForNew. It fills the list with the
 * fragment's shared all-courses adapter and ends the pull-to-refresh spinner.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.LiveCourse;

import java.util.List;

/** Shows every live course on the all-courses tab. */
class AllCoursesCallback extends FindCallback<LiveCourse> {
    private final LiveFragmentForNew fragment;

    AllCoursesCallback(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<LiveCourse> list, AVException e) {
        // A detached fragment has no views to update, so the whole result is dropped, including
        // the refresh call below.
        if (fragment.getActivity() == null) {
            return;
        }
        if (e == null && list != null) {
            fragment.allAdapter.setData(list);
            fragment.lv.setAdapter(fragment.allAdapter);
        }
        // This runs after errors too, so a failed query still stops the refresh spinner.
        fragment.ptrFrame.refreshComplete();
    }
}
