package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layer over the video that takes the player's taps and swipes. Its listener hears when a finger
 * goes down on it and when it is lifted, so the screen can stop scrolling meanwhile.
 */
public class VideoMask extends RelativeLayout {

    public interface OnMaskListener {
        void onMaskTouchDown();

        void onMaskTouchUp();
    }

    private OnMaskListener onMaskListener;

    public VideoMask(Context context) {
        super(context);
    }

    public VideoMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMaskListener(OnMaskListener onMaskListener) {
        this.onMaskListener = onMaskListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onMaskListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onMaskListener.onMaskTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onMaskListener.onMaskTouchUp();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
