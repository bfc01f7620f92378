package com.draremex.android.accountlife.ui.common.fragment;

import android.widget.SeekBar;

/** Seeks the video when the user drags the progress bar (max is the duration in ms). */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoPlayerFragment fragment;

    SeekBarListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.seekVideo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
