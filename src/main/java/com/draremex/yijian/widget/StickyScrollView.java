/*
 * On each scroll, and whenever the pin offset is set, shifts the tagged children of the scroll
 * view's first child by translation so they stay pinned. It then forwards the scroll to an
 * optional listener.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling and keeps the child views tagged "sticky" pinned
 * below stickTop pixels once they reach it.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    private OnScrollChangedListener mListener;
    private int mStickTop;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public void setStickTop(int stickTop) {
        mStickTop = stickTop;
        stickViews(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        stickViews(t);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private void stickViews(int scrollY) {
        // Only direct children of the first child are checked for the tag, so tagged views nested
        // deeper are not pinned.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (STICKY_TAG.equals(child.getTag())) {
                    // The translation is scroll offset plus pin offset minus the child's top, and
                    // never negative. With top 500, stickTop 100 and scrollY 450, the child moves
                    // down 50 px and sits 100 px below the viewport top; before that point it
                    // stays in place.
                    child.setTranslationY(Math.max(0, scrollY + mStickTop - child.getTop()));
                }
            }
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
