/*
 * Adapts the watch-time callback interface to one LiveActivity by holding that activity and
 * passing each timer report on to it.
 */
package com.draremex.yijian.video.activity;

import com.draremex.yijian.utils.duration.OnWatchTimeListener;

final class LiveActivityWatchTimeListener implements OnWatchTimeListener {

    private final LiveActivity activity;

    private LiveActivityWatchTimeListener(LiveActivity activity) {
        this.activity = activity;
    }

    public static OnWatchTimeListener create(LiveActivity activity) {
        return new LiveActivityWatchTimeListener(activity);
    }

    @Override
    public void onTimerOutput(long lessonId, long mediaId, long waitDuration, long totalDuration, boolean isPause, boolean finish) {
        // Forwards all six arguments unchanged, in order, to the static
        // LiveActivity.initListenerCallback along with the held activity.
        LiveActivity.initListenerCallback(activity, lessonId, mediaId, waitDuration, totalDuration, isPause, finish);
    }

}
