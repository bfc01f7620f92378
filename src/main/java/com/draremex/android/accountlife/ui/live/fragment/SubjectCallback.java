/*
 * Takes the fetched lesson and fills the live banner from it. The lesson and its course id are
 * stored on the fragment and in AppConstants. The lesson's status picks between the ongoing,
 * preview and no-live views. When ifShowDialog is set, it then asks the fragment to count the
 * user's bought courses.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.domain.LiveSubject;

/** Fills the live banner with today's first lesson (preview, live now, or none). */
class SubjectCallback extends GetCallback<LiveSubject> {
    private final LiveFragmentForNew fragment;
    private final boolean ifShowDialog;

    SubjectCallback(LiveFragmentForNew fragment, boolean ifShowDialog) {
        this.fragment = fragment;
        this.ifShowDialog = ifShowDialog;
    }

    @Override
    public void done(LiveSubject subject, AVException e) {
        // A detached fragment is not updated.
        if (fragment.getActivity() == null) {
            return;
        }
        // An error, a missing lesson or a lesson without a course all show the no-live state.
        if (e != null || subject == null || subject.getLiveCourse() == null) {
            fragment.showNoLive();
            return;
        }
        // Shared globally, so other screens can read the current lesson and its live id.
        AppConstants.currentLiveSubject = subject;
        AppConstants.currentLiveId = subject.getLiveid();
        fragment.currentSubject = subject;
        fragment.courseObjectId = subject.getLiveCourse().getObjectId();
        String courseName = subject.getLiveCourse().getName();
        // Example: status 2 shows the ongoing view with a duration worked out from the lesson
        // time, 3 shows no live, and any other value (for example 0 or 1) shows the preview with
        // the start time.
        int status = fragment.getSubjectStatus(subject);
        if (status == 2) {
            fragment.showOngoing(courseName, subject.getTeacher(), subject.getName(), fragment.getDuration(subject.getTime()));
        } else if (status == 3) {
            fragment.showNoLive();
        } else {
            fragment.showPreview(courseName, subject.getTeacher(), subject.getName(), subject.getTime());
        }
        // Counting the bought courses only happens after the banner is filled, and only when the
        // caller asked for it.
        if (ifShowDialog) {
            fragment.countHavedCourses();
        }
    }
}
