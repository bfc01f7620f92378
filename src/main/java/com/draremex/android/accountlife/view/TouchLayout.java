package com.draremex.android.accountlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical box of the knowledge point's analysis panels on the video screens; it takes no touches
 * itself, so swipes over it reach the enclosing EnableScrollView.
 */
public class TouchLayout extends LinearLayout {

    public TouchLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation});
        if (!a.hasValue(0)) {
            setOrientation(VERTICAL);
        }
        a.recycle();
    }
}
