/*
 * Handles the result of a count query made for a replay. A positive count leaves the player alone.
 * Otherwise the callback opens LiveCourseDetailActivityForNew for the subject's course, releases
 * the player and closes the replay screen.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.draremex.android.accountlife.domain.LiveSubject;

/** Sends a user who has not bought the replay's course to the course page and closes the player. */
class AVHavedLiveCourseCountCallback extends CountCallback {
    private final VodAutoActivityForIndex activity;
    private final LiveSubject subject;

    AVHavedLiveCourseCountCallback(VodAutoActivityForIndex activity, LiveSubject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void done(int count, AVException e) {
        // Any positive count ends the check and the replay goes on.
        if (count > 0) {
            return;
        }
        Intent intent = new Intent(activity, LiveCourseDetailActivityForNew.class);
        intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
        // The empty-string prefix turns a null introduction into the text "null" rather than a
        // null extra.
        intent.putExtra("desc", "" + subject.getLiveCourse().getIntroduce());
        activity.startActivity(intent);
        // The player is released before finish, so playback stops even while the activity is still
        // being torn down.
        activity.releasePlayer();
        activity.finish();
    }
}
