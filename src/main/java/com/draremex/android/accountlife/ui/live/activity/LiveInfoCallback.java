/*
 * Handles the reply to the current-live query. A failure or a missing record shows the no-live
 * state. Otherwise it copies the live id, password and object id into the activity, then builds
 * the tabs and the player.
 */
package com.draremex.android.accountlife.ui.live.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.Liveforyx;

/** Starts the 24-hour live running now (tabs, then the player); shows "no live" when there is none. */
class LiveInfoCallback extends GetCallback<Liveforyx> {
    private final VodAutoActivityForLive activity;
    private final String type;

    LiveInfoCallback(VodAutoActivityForLive activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void done(Liveforyx live, AVException e) {
        // Stops early when the activity is closing, so no views or player are set up.
        if (activity.isFinishing()) {
            return;
        }
        if (e != null || live == null) {
            activity.showNoLive();
            return;
        }
        activity.liveInfo = live;
        activity.liveId = live.getLiveid();
        activity.vodPassword = live.getLivepass();
        activity.subjectId = live.getObjectId();
        activity.initFragments(type);
        activity.initVodSite();
    }
}
