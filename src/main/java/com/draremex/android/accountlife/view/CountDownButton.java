/*
 * A Button that is its own click listener: taps go to the listener's onGetCodeClick, and the
 * caller starts the 60 second countdown itself when it wants. A CountDownTimer ticking each second
 * relabels the button and restores it when done.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码 button: a tap asks for a code; after startCountDown it stays disabled for 60 s,
 * showing the seconds left.
 */
public class CountDownButton extends Button implements View.OnClickListener {

    public interface OnCountButtonListner {
        void onGetCodeClick(View v);

        void onFinish();
    }

    private static final long TOTAL = 60 * 1000;
    private OnCountButtonListner listener;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Text from the layout wins; the default label is used only when the layout gave none.
        normalText = getText().length() > 0 ? getText() : "获取验证码";
        setText(normalText);
    }

    public void setOnButtonClickListner(OnCountButtonListner listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onGetCodeClick(v);
        }
    }

    public void startCountDown() {
        // Cancelling any earlier timer keeps two timers from writing the label at once when
        // startCountDown is called again.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 59500 ms shows as 59.
                setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void changebackground(int resId) {
        setBackgroundResource(resId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks and the onFinish callback after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
