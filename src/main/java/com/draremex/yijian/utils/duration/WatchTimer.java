/*
 * Measures one stretch of playback and reports it to a listener. It asks for a new record at start
 * and re-saves it every 30 s while running. Pause, stop, restart or destroy finish the record with
 * needSave set. running gates every output, so a finish without a start reports nothing.
 */
package com.draremex.yijian.utils.duration;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared watch timer (WatchTimer.Companion.getTimer()). While running it saves the current
 * record every SAVE_INTERVAL ms; pause and stop finish the record and ask for its upload.
 */
public class WatchTimer implements IWatchTimer {

    /**
     * Static holder that mirrors a Kotlin companion, so callers use
     * WatchTimer.Companion.getTimer().
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private WatchTimer timer;

        private Companion() {
        }

        public synchronized IWatchTimer getTimer() {
            if (timer == null) {
                timer = new WatchTimer();
            }
            return timer;
        }
    }

    private static final long SAVE_INTERVAL = 30 * 1000L;

    /**
     * A main-looper handler runs the periodic save on the main thread, whatever thread started the
     * timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWatchTimeListener listener;
    private boolean running;
    private boolean trackProgress;
    private long startPosition;
    private long endPosition;
    private long startTime;

    private final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself only while running, so once finish clears the flag the
            // chain stops.
            if (running) {
                output(false, false);
                handler.postDelayed(this, SAVE_INTERVAL);
            }
        }
    };

    private WatchTimer() {
    }

    @Override
    public synchronized void startTimer(long startPosition, boolean trackProgress) {
        // A second start during a run is ignored. Use restartTimer to jump to a new position.
        if (running) {
            return;
        }
        running = true;
        this.trackProgress = trackProgress;
        this.startPosition = startPosition;
        this.endPosition = startPosition;
        this.startTime = System.currentTimeMillis();
        // needCreate on the first output makes the listener open a new record before any periodic
        // save reaches it.
        output(false, true);
        handler.postDelayed(saveTask, SAVE_INTERVAL);
    }

    @Override
    public synchronized void restartTimer(long startPosition, boolean trackProgress) {
        // Finishes and uploads the current record before opening one at the new position.
        stopTimer();
        startTimer(startPosition, trackProgress);
    }

    @Override
    public synchronized void pauseTimer() {
        finish();
    }

    @Override
    public synchronized void stopTimer() {
        finish();
    }

    @Override
    public synchronized void updateCurrentProgress(long position) {
        // When progress is not tracked, player updates are ignored and the end comes from elapsed
        // time.
        if (running && trackProgress) {
            endPosition = position;
        }
    }

    @Override
    public synchronized void setTimeListener(OnWatchTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void onDestroy() {
        // Finishes while the listener is still set, so the last record is reported before the
        // listener is dropped.
        finish();
        listener = null;
    }

    private void finish() {
        if (!running) {
            return;
        }
        // The pending save is removed first, so no periodic output can follow the final one.
        handler.removeCallbacks(saveTask);
        output(true, false);
        running = false;
    }

    private void output(boolean needSave, boolean needCreate) {
        long now = System.currentTimeMillis();
        if (!trackProgress) {
            // For a stream started at position 120, 95,500 ms of wall clock gives an end of 120 +
            // 95 = 215, since integer division drops the remainder.
            endPosition = startPosition + (now - startTime) / 1000;
        }
        if (listener != null) {
            listener.onTimerOutput(startPosition, endPosition, startTime, now, needSave, needCreate);
        }
    }
}
