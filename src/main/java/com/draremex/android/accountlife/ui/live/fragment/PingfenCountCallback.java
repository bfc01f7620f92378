/*
 * Last step of rating a lesson: works out a new average from the rating count and saves it in the
 * background with no callback.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.draremex.android.accountlife.domain.LiveSubject;

/** Stores the lesson's new average score: the new rating averaged with the earlier ones (truncated). */
class PingfenCountCallback extends CountCallback {
    private final LiveScoreFragment fragment;
    private final int score;
    private final LiveSubject subject;

    PingfenCountCallback(LiveScoreFragment fragment, int score, LiveSubject subject) {
        this.fragment = fragment;
        this.score = score;
        this.subject = subject;
    }

    @Override
    public void done(int count, AVException e) {
        if (e != null) {
            // If the count fails, the stored score is left as it is.
            return;
        }
        // The count is taken to include the new rating. Example: old score 4, count 3, new score 5
        // gives earlier 2 and (4*2+5)/3 = 13/3 = 4. With a count of 0 or 1 the new score is stored
        // as it is.
        int earlier = Math.max(count - 1, 0);
        int old = subject.getScore() == null ? 0 : subject.getScore();
        subject.setScore((old * earlier + score) / (earlier + 1));
        subject.saveInBackground();
    }
}
