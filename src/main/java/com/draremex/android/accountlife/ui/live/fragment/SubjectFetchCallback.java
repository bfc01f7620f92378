/*
 * Second step of saving a rating: with the lesson fetched, asks the fragment to count its ratings,
 * passing the new score along.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.LiveSubject;

/** With the rated lesson loaded, counts its ratings to update its average score. */
class SubjectFetchCallback extends GetCallback<LiveSubject> {
    private final LiveScoreFragment fragment;
    private final int score;

    SubjectFetchCallback(LiveScoreFragment fragment, int score) {
        this.fragment = fragment;
        this.score = score;
    }

    @Override
    public void done(LiveSubject subject, AVException e) {
        // If the fetch fails, the average score is not updated.
        if (e == null && subject != null) {
            fragment.countPingfen(0, score, subject);
        }
    }
}
