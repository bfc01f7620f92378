/*
 * Text view that animates an integer from 0 to a target with a ValueAnimator, writing each frame's
 * value as text. setNumberWithAnim stops any running count before starting, and the duration and
 * interpolator set beforehand apply to the next run only.
 */
package com.draremex.yijian.exam.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that counts up from 0 to the number it is given.
 */
public class RaiseNumberAnimTextView extends AppCompatTextView {

    private long mDuration = 1000;
    private TimeInterpolator mInterpolator;
    private ValueAnimator mAnimator;

    public RaiseNumberAnimTextView(Context context) {
        super(context);
    }

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setAnimInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Example: 80 with the default 1000 ms shows "0", then rising values up to "80". A negative
     * number counts down from 0.
     */
    public void setNumberWithAnim(int number) {
        clearAnimator();
        mAnimator = ValueAnimator.ofInt(0, number);
        mAnimator.setDuration(mDuration);
        if (mInterpolator != null) {
            mAnimator.setInterpolator(mInterpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        setText("0");
        mAnimator.start();
    }

    /**
     * Listeners are removed before cancelling so the old run cannot write text over a new one.
     * Call this when the view goes away to stop further updates.
     */
    public void clearAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
