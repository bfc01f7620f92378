/*
 * Sets TiFragment's study title, derives a status text from the live's state and server time,
 * passes both to setLiveInfo, and then chains queryCurrentLive.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.TimeUtil;
import com.draremex.android.accountlife.domain.HomeLive;

import java.text.SimpleDateFormat;

/** Shows the home live lesson's title and state on TiFragment, then looks for a 24-hour live. */
class HomeLiveCallback extends GetCallback<HomeLive> {
    private final TiFragment fragment;

    HomeLiveCallback(TiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(HomeLive live, AVException e) {
        // Only a null live or a detached fragment stops here; e itself is never read.
        if (live == null || fragment.getActivity() == null) {
            return;
        }
        fragment.tvStudyTitle.setText(live.getTitle());
        // The default text is the start date and time. States 0 and 1 replace it, and state 2
        // replaces it only when the day count works out to 1 or more.
        String state = new SimpleDateFormat("MM月dd日 HH:mm").format(live.getServerTime());
        if (live.getState() == 0) {
            state = fragment.getString(R.string.live_end);
        } else if (live.getState() == 1) {
            state = fragment.getString(R.string.living);
        } else if (live.getState() == 2) {
            long day = TimeUtil.getLongTime(live.getServerTime()) / 86400000;
            if (day > 0) {
                state = day + "天后开课";
            }
        }
        fragment.setLiveInfo(live, state);
        fragment.queryCurrentLive();
    }
}
