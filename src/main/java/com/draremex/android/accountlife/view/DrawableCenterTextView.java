/*
 * Draws a TextView's left compound drawable and its text as one block centred across the view's
 * width. Before the normal draw, it shifts the canvas by half the free space.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left drawable (index 0) is measured; without one, the view draws as a plain
        // TextView.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;//bodyWidth就是drawable和text的总宽度
                // For example, a 300px view with 100px of text, a 24px drawable and 8px padding
                // has a 132px body, so the canvas moves (300 - 132) / 2 = 84px right.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);//控件宽度的一半减去总宽度的一半，计算出中心位置
            }
        }
        super.onDraw(canvas);
    }
}
