package com.draremex.android.accountlife.callback;

/**
 * The screen that holds a JVideoPlayer: told when the player's full-screen button flips its mode
 * and when its close button is pressed.
 */
public interface PlayerControlListener {
    void toggleFullScreen();

    void stopVideoPlayback();
}
