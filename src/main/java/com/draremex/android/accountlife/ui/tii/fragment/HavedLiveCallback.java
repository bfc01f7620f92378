/*
 * When the row is found and the fragment is attached, opens LiveCourseDetailsActivity for the
 * course held in TiFragment.homeLive and forwards the constructor's tongguanban flag as isCharge.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.ui.live.LiveCourseDetailsActivity;

/** Opens the home live course's details when the user owns it (a HavedLiveCourse row exists). */
class HavedLiveCallback extends GetCallback<HavedLiveCourse> {
    private final TiFragment fragment;
    private final boolean tongguanban;

    HavedLiveCallback(TiFragment fragment, boolean tongguanban) {
        this.fragment = fragment;
        this.tongguanban = tongguanban;
    }

    @Override
    public void done(HavedLiveCourse course, AVException e) {
        // A missing row, an error or a detached fragment does nothing, so a user who doesn't own
        // the course stays on the current screen.
        if (e == null && course != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), LiveCourseDetailsActivity.class);
            intent.putExtra("isCharge", tongguanban);
            intent.putExtra("LiveCourse", fragment.homeLive.getLivecourse());
            fragment.startActivity(intent);
        }
    }
}
