package com.draremex.android.accountlife.ui.live.fragment;

import android.content.DialogInterface;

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
        fragment.softDeleteCourse(course);

        dialog.dismiss();
    }
}
