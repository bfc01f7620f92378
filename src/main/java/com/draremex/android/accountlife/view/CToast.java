/*
 * Shows a toast-like view in its own window through WindowManager, so it can stay up for any
 * number of milliseconds. makeText builds centred white text on a background resource. show posts
 * the add to a Handler and, for a positive duration, a delayed remove. handleShow and handleHide
 * do all window changes on the Handler's thread, using window parameters set once in init.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

/**
 * 可自定义显示时长的仿 Toast 提示框。
 */
public class CToast {


    private static final int LONG_DELAY = 3500; // 3.5 seconds
    private static final int SHORT_DELAY = 2000; // 2 seconds

    private final Handler mHandler = new Handler();

    /**
     * Milliseconds the view stays up; zero or less keeps it up until hide is called.
     */
    private int mDuration = 2000;
    private int mGravity = Gravity.CENTER;
    private int mX, mY;
    private float mHorizontalMargin;
    private float mVerticalMargin;

    private View mView;
    /**
     * View for the next show; mView is the one now in the window, and handleShow compares the two.
     */
    private View mNextView;

    private WindowManager mWM;

    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();


    /**
     * Durations are plain milliseconds, so any positive value works, not only these two.
     */
    public static final int LENGTH_LONG = LONG_DELAY;
    public static final int LENGTH_SHORT = SHORT_DELAY;


    private final Runnable mShow = new Runnable() {
        public void run() {
            handleShow();
        }
    };

    private final Runnable mHide = new Runnable() {
        public void run() {
            handleHide();
        }
    };

    public static CToast makeText(Context context, CharSequence text, int duration) {
        CToast result = new CToast(context);

        LinearLayout root = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        root.setBackgroundResource(R.drawable.widget_toast_bg);
        // The text box is half the display width wide and a tenth of it tall, e.g. 540 by 108
        // pixels on a 1080-pixel-wide screen.
        root.addView(tv, context.getResources().getDisplayMetrics().widthPixels / 2, context.getResources().getDisplayMetrics().widthPixels / 10);
        result.mNextView = root;
        result.mDuration = duration;

        return result;
    }

    public CToast(Context context) {
        init(context);
    }

    public void setView(View view) {
        mNextView = view;
    }

    public View getView() {
        return mNextView;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        mHorizontalMargin = horizontalMargin;
        mVerticalMargin = verticalMargin;
    }

    public float getHorizontalMargin() {
        return mHorizontalMargin;
    }

    public float getVerticalMargin() {
        return mVerticalMargin;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mX = xOffset;
        mY = yOffset;
    }

    public int getGravity() {
        return mGravity;
    }

    public int getXOffset() {
        return mX;
    }

    public int getYOffset() {
        return mY;
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
        // Dropping a pending hide first makes a repeated show restart the countdown instead of an
        // earlier hide cutting it short.
        mHandler.removeCallbacks(mHide);
        mHandler.post(mShow);
        if (mDuration > 0) {
            mHandler.postDelayed(mHide, mDuration);
        }
    }

    public void hide() {
        mHandler.post(mHide);
    }

    private void init(Context context) {
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window takes no focus or touches, so input passes to whatever lies beneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.setTitle("Toast");

        mWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    final void handleShow() {
        // If the same view is already shown, a second show leaves the window alone; otherwise the
        // old view is removed first.
        if (mView != mNextView) {
            handleHide();
            mView = mNextView;
            int gravity = mGravity;
            mParams.gravity = gravity;
            // Fill gravity needs a weight of 1 for the window to stretch along that axis.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                mParams.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                mParams.verticalWeight = 1.0f;
            }
            mParams.x = mX;
            mParams.y = mY;
            mParams.verticalMargin = mVerticalMargin;
            mParams.horizontalMargin = mHorizontalMargin;
            // A view that still has a parent is taken out before being added again.
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            mWM.addView(mView, mParams);
        }
    }

    final void handleHide() {
        if (mView != null) {
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            // Clearing mView lets the next handleShow add the view again, even if it is the same
            // object.
            mView = null;
        }
    }


}
