/*
 * Draws a filled outer disc, a smaller inner disc on top and centred text, sized from the measure
 * spec it receives. onMeasure stores the spec sizes, and onDraw centres everything on them.
 * setStyle swaps the three paint colours among three presets and redraws. setText only stores the
 * string, so new text shows on the next draw.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.LogUtils;

public class PassCircle extends View {

    private Context mcontext;
    private Paint circlepaint;
    private Paint circlepaint2;
    private Paint wordPaint;
    /**
     * Set in onMeasure; onDraw centres the discs and text on width/2 and height/2.
     */
    private int width;
    private int height;
    private String text = "1";
    public PassCircle(Context context) {
        super(context);
        init(context);
    }

    public PassCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PassCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mcontext = context;
        circlepaint = new Paint();
        circlepaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
        circlepaint.setAntiAlias(true);

        circlepaint2 = new Paint();
        circlepaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        circlepaint2.setColor(getResources().getColor(R.color.white));
        circlepaint2.setAntiAlias(true);

        wordPaint = new Paint();
        wordPaint.setAntiAlias(true);
        wordPaint.setColor(Color.BLACK);
        // Text size is read in pixels from the sp_25 dimension resource.
        wordPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_25));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.log("0930measure");
        // The spec size is used whatever the mode, so under wrap_content the view takes all the
        // space it is offered.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();
        // Radius follows the width only, so in a view wider than tall the disc reaches past the
        // top and bottom.
        canvas.drawCircle(width / 2, height / 2, width / 2, circlepaint);
        // Inner radius is 70% of the outer, e.g. width 200 gives outer 100 and inner 70, leaving a
        // 30 px ring.
        int radius = (int) ((width / 2) * 0.7);
        canvas.drawCircle(width / 2, height / 2, radius, circlepaint2);
        //绘制文字
        wordPaint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting the bounds' centre moves the text so its measured box centres on the view;
        // the top of the bounds is negative relative to the baseline, so yPos lands below the
        // middle.
        int xPos = (width / 2) - bounds.centerX();
        int yPos = (height / 2) - bounds.centerY();
        canvas.drawText(text, xPos, yPos, wordPaint);
    }

    /**
     * Nothing is redrawn here; the text appears on the next draw, such as the one setStyle
     * requests.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Converts dp to px with rounding: 10 dp at density 2.0 gives 20.5, truncated to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Presets 1 and 2 differ only in the outer colour, 3 paints both discs color_eeeeee with
     * color_999999 text, and other values keep the current paints but still redraw.
     */
    public void setStyle(int style) {
        switch (style) {
            case 1:
                wordPaint.setColor(Color.BLACK);
                circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
                circlepaint2.setColor(getResources().getColor(R.color.white));
                break;
            case 2:
                wordPaint.setColor(Color.BLACK);
                circlepaint.setColor(getResources().getColor(R.color.color_ff9a00));
                circlepaint2.setColor(getResources().getColor(R.color.white));
                break;
            case 3:
                circlepaint.setColor(getResources().getColor(R.color.color_eeeeee));
                circlepaint2.setColor(getResources().getColor(R.color.color_eeeeee));
                wordPaint.setColor(getResources().getColor(R.color.color_999999));
                break;
            default:
                break;

        }
        invalidate();
    }
}
