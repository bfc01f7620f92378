/*
 * Receives a count query result for LiveFragmentForNew. It opens today's course details only when
 * the count is positive, there was no error, and the fragment is still attached.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

/** Opens today's course details when the user owns that course. */
class HavedCountCallback extends CountCallback {
    private final LiveFragmentForNew fragment;

    HavedCountCallback(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, AVException e) {
        if (e == null && count > 0 && fragment.getActivity() != null) {
            fragment.openCourseDetail();
        }
    }
}
