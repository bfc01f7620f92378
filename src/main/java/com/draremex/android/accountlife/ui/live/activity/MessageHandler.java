/*
 * Turns player messages into seek bar, time label and play button updates on
 * VodAutoActivityForIndex, running on the handler's thread.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.os.Handler;
import android.os.Message;

import com.draremex.android.accountlife.R;

/**
 * Player events of VodAutoActivityForIndex on the main thread: 1 init (duration, then the stored
 * chat history), 2 stopped, 3 position, 6 seek; positions are in ms.
 */
class MessageHandler extends Handler {
    private final VodAutoActivityForIndex activity;

    MessageHandler(VodAutoActivityForIndex activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int duration = msg.getData().getInt(VodAutoActivityForIndex.DURATION_KEY);
                activity.mSeekBarPlayViedo.setMax(duration);
                // The label takes seconds: a duration of 125000 ms is passed to formatTime as 125.
                activity.mAllTimeTextView.setText(activity.formatTime(duration / 1000));
                activity.loadChatHistory(activity.context);
                break;
            case 2:
                activity.ivControl.setImageResource(R.drawable.player_play);
                break;
            case 3:
            case 6:
                // The position comes as an Integer in msg.obj, not in the bundle as the duration
                // does.
                int position = (Integer) msg.obj;
                activity.mSeekBarPlayViedo.setProgress(position);
                activity.mNowTimeTextview.setText(activity.formatTime(position / 1000));
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
