/*
 * A vertical or horizontal LinearLayout that, after a normal measure, measures again with an
 * almost unlimited AT_MOST height. It therefore takes the full height of its content instead of
 * being limited by the parent's height spec.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinerlayoutForH extends LinearLayout {

    public LinerlayoutForH(Context context) {
        super(context);
    }

    public LinerlayoutForH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinerlayoutForH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
        // largest size that still fits. AT_MOST with that size lets children report their whole
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
