/*
 * Forwards MediaPlayer error callbacks to the fragment. Whatever boolean the fragment returns goes
 * straight back to the player as whether the error counts as handled.
 */
package com.draremex.android.accountlife.ui.common.fragment;

import android.media.MediaPlayer;

/** Hands player errors to VideoPlayerFragment.onError, which marks them handled. */
class ErrorListener implements MediaPlayer.OnErrorListener {
    private final VideoPlayerFragment fragment;

    ErrorListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return fragment.onError(mp, what, extra);
    }
}
