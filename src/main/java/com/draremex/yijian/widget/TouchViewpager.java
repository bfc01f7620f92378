/*
 * Watches each touch before the ViewPager handles it. On the first page, it calls onTouchLeft when
 * the finger lifts more than a fifth of the width to the right of where it went down, for example
 * over 216 px on a 1080 px wide pager.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that reports a swipe to the left on its first page (there is nothing before it).
 */
public class TouchViewpager extends ViewPager {

    public interface OnViewPagerTouchEvent {
        void onTouchLeft();
    }

    private OnViewPagerTouchEvent mListener;
    private float mDownX;

    public TouchViewpager(Context context) {
        super(context);
    }

    public TouchViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewPagerTouchEventListener(OnViewPagerTouchEvent listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (getCurrentItem() == 0 && ev.getX() - mDownX > getWidth() / 5f && mListener != null) {
                    mListener.onTouchLeft();
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException from the ViewPager's touch handling is swallowed, and the
        // event is reported as unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
