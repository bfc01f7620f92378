package com.draremex.android.accountlife.ui.live.fragment;

import android.content.DialogInterface;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.domain.HavedLiveCourse;

/** Confirms deleting a paid course: marks it deleted (status 1) and reloads the bought list. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final LiveFragmentForNew fragment;
    private final HavedLiveCourse course;

    DeleteConfirmListener(LiveFragmentForNew fragment, HavedLiveCourse course) {
        this.fragment = fragment;
        this.course = course;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        course.setStatus(1);
        course.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                fragment.loadHavedCourses();
            }
        });

        dialog.dismiss();
    }
}
