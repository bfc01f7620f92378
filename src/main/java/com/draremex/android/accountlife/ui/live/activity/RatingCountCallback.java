package com.draremex.android.accountlife.ui.live.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.draremex.android.accountlife.AppConstants;

/** Remembers whether the user has already rated this lesson (decides the exit dialog). */
class RatingCountCallback extends CountCallback {
    private final LiveAutoActivity3 activity;

    RatingCountCallback(LiveAutoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, AVException e) {
        AppConstants.liveRated = count > 0;
    }
}
