package com.draremex.android.accountlife.ui.common.fragment;

import android.media.MediaPlayer;

/** Marks the video as watched and shows the replay box when playback ends. */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final VideoPlayerFragment fragment;

    CompletionListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.onPlayComplete();
    }
}
