package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;

/** Removes the loading background shown since the URL was set, a moment after the video is prepared. */
class PrepareDelayRunnable implements Runnable {
    private final VideoPlayerFragment fragment;

    PrepareDelayRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.TvPlayBg != null) {
            fragment.TvPlayBg.setVisibility(View.GONE);
        }
    }
}
