package com.draremex.android.accountlife.ui.common.fragment;

import android.media.MediaPlayer;

/** Hands the prepared player to VideoPlayerFragment.onPrepared (duration, seek bar, listener). */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoPlayerFragment fragment;

    PreparedListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.onPrepared(mp);
    }
}
