/*
 * Handles the result of a count query made when entering a live lesson. A positive count leaves
 * the room open. Otherwise the callback opens the course page for the subject's course and then
 * leaves the room through leaveAndFinish.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.draremex.android.accountlife.domain.LiveSubject;

/** Sends a user who has not bought the lesson's course to the course page and leaves the room. */
class CourseCountCallback extends CountCallback {
    private final LiveAutoActivity3 activity;
    private final LiveSubject subject;

    CourseCountCallback(LiveAutoActivity3 activity, LiveSubject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void done(int count, AVException e) {
        // Any positive count means the user may stay in the room.
        if (count > 0) {
            return;
        }
        Intent intent = new Intent(activity, LiveCourseDetailActivityForNew.class);
        intent.putExtra("objectid", subject.getLiveCourse().getObjectId());
        // As with the replay check, a null introduction is passed on as the text "null".
        intent.putExtra("desc", "" + subject.getLiveCourse().getIntroduce());
        activity.startActivity(intent);
        // Runs after startActivity, so the course page is already on its way when the room closes.
        activity.leaveAndFinish();
    }
}
