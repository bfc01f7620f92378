/*
 * Draws a grey full ring, an orange arc over it sized by progress over total, and both values as
 * text in the centre. Each setter stores its value and requests a redraw.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing how much of a task is done, with "progress/total" in the middle.
 */
public class TaskCompletedView extends View {

    private int mProgress;
    private int mTotalProgress = 100;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public TaskCompletedView(Context context) {
        this(context, null);
    }

    public TaskCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(6 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // The stroke straddles the oval's edge, so the oval is shrunk by one stroke width to stay
        // inside the view. A 200 px square at density 2 has a 12 px stroke, a 188 px oval and 6 px
        // margins.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mRingPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        if (mTotalProgress > 0) {
            mRingPaint.setColor(Color.rgb(0xff, 0x98, 0x00));
            // The arc starts at the top and sweeps clockwise, so 30 of 100 sweeps 108 degrees.
            // Progress above the total is clamped to a full ring, while the text still shows the
            // raw values. A total of zero or less skips the arc and avoids dividing by zero.
            canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mTotalProgress) / mTotalProgress, false, mRingPaint);
        }
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "/" + mTotalProgress, getWidth() / 2f, y, mTextPaint);
    }
}
