package com.draremex.yijian.utils.duration;

/**
 * Measures one stretch of watching: from start (or restart at a new position) to pause or stop.
 * trackProgress is true for media with a position the player reports through updateCurrentProgress;
 * for a live stream the end position grows with the elapsed time.
 */
public interface IWatchTimer {
    void startTimer(long startPosition, boolean trackProgress);

    void restartTimer(long startPosition, boolean trackProgress);

    void pauseTimer();

    void stopTimer();

    void updateCurrentProgress(long position);

    void setTimeListener(OnWatchTimeListener listener);

    void onDestroy();
}
