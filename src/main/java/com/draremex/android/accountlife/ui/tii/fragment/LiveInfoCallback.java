package com.draremex.android.accountlife.ui.tii.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.Liveforyx;

/** Marks TiFragment's 24-hour live entry as live when a session is running now. */
class LiveInfoCallback extends GetCallback<Liveforyx> {
    private final TiFragment fragment;

    LiveInfoCallback(TiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Liveforyx live, AVException e) {
        if (e == null && live != null && fragment.getActivity() != null) {
            fragment.showLiveInProgress();
        }
    }
}
