package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.gensee.view.GSDocViewGx;

/**
 * Gensee document view of the live and replay rooms that reports a tap on the document, so the
 * room can show or hide its controls, and can be drawn above the video view.
 */
public class GsDocViewForNew extends GSDocViewGx {

    public interface OnDocViewClickedListener {
        void onDocClicked();
    }

    /** Older form of the tap listener, still used by one replay screen. */
    public interface onDocViewClickedListener {
        void onDocViewclicked();
    }

    private OnDocViewClickedListener clickedListener;
    private onDocViewClickedListener oldClickedListener;
    private float downX;
    private float downY;

    public GsDocViewForNew(Context context) {
        super(context);
    }

    public GsDocViewForNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDocViewClickedListener(OnDocViewClickedListener listener) {
        this.clickedListener = listener;
    }

    public void setOnDocViewClickedListener(onDocViewClickedListener listener) {
        this.oldClickedListener = listener;
    }

    /** When on top, the document's surface is drawn above the other surfaces (the video). */
    public void setTop(boolean top) {
        setZOrderMediaOverlay(top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    if (clickedListener != null) {
                        clickedListener.onDocClicked();
                    }
                    if (oldClickedListener != null) {
                        oldClickedListener.onDocViewclicked();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
