/*
 * Wraps ScrollView so that one flag gates scrolling, while a GestureDetector watches dispatched
 * events for horizontal flings. With the flag false the view neither intercepts nor handles
 * touches, so children get them, and fling detection also pauses.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off (while a finger is on the video) and that reports
 * sideways swipes: onPrevious when the finger moves to the left, onNext when it moves to the right.
 */
public class EnableScrollView extends ScrollView {

    public interface OnEventListener {
        void onPrevious();

        void onNext();
    }

    /** Shortest sideways swipe that counts, in dp. */
    private static final int SWIPE_MIN_DP = 80;

    private boolean enableScroll = true;
    private OnEventListener onEventListener;
    private GestureDetector gestureDetector;

    public EnableScrollView(Context context) {
        super(context);
        init(context);
    }

    public EnableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Converts the dp threshold to pixels once, e.g. 80 dp at density 3 is 240 px.
        final float minDistance = SWIPE_MIN_DP * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be null, for instance when the down event arrived while the
                // detector was not being fed.
                if (e1 == null || e2 == null || onEventListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Rejects short swipes and mostly vertical ones. dx must be at least twice dy, so
                // a move of 300 px across and 200 px down is ignored.
                if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy) * 2) {
                    return false;
                }
                if (dx < 0) {
                    onEventListener.onPrevious();
                } else {
                    onEventListener.onNext();
                }
                // Returning true only reports the fling to the detector; the event still flows on
                // through super.dispatchTouchEvent.
                return true;
            }
        });
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public boolean isEnableScroll() {
        return enableScroll;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableScroll) {
            // The detector sees events before the ScrollView does, so a fling is caught even when
            // a child consumes the touch.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture to the touched child.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
