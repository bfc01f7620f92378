package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of the account screens; tells its listener when the soft keyboard opens or closes
 * (the layout shrinks or grows by more than a quarter of its height).
 */
public class AdjustLayout extends LinearLayout {

    public interface OnSizeChangedListenner {
        /** isSoftUp: keyboard shown; softHeight: the height it takes; h: the new layout height. */
        void onSizeChange(boolean isSoftUp, int softHeight, int h);
    }

    private OnSizeChangedListenner listener;

    public AdjustLayout(Context context) {
        super(context);
    }

    public AdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && oldh != 0 && w == oldw && Math.abs(oldh - h) > oldh / 4) {
            listener.onSizeChange(h < oldh, Math.abs(oldh - h), h);
        }
    }
}
