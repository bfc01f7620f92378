package com.draremex.yijian.utils.duration;

/**
 * Output of the watch timer. Positions are in seconds of media, times in ms of wall clock.
 * needCreate asks for a new record; otherwise the current record takes the values and is saved,
 * and with needSave it is also finished and uploaded.
 */
public interface OnWatchTimeListener {
    void onTimerOutput(long startPosition, long endPosition, long startTime, long endTime, boolean needSave, boolean needCreate);
}
