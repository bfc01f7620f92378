/*
 * Draws a circular progress ring: a full grey circle, a green arc that starts at the top and
 * sweeps clockwise for endOuterProgressAngle degrees, and a marker bitmap at the arc's end.
 * onMeasure derives the centre, the radii and the arc's rectangle from the measured size. onDraw
 * uses those values, so it relies on a measure pass having run first. getNewLocation turns the
 * sweep into the marker's centre on a circle inset by the stroke width, one quadrant at a time.
 */
package com.draremex.android.accountlife.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.draremex.android.accountlife.R;

public class CircleProgress extends View {

    public CircleProgress(Context context) {
        super(context);
        init(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 画最外层的大圆环的宽度
     */
    private int outerShadowWidth = 10;

    /**
     * 画最里层的大圆环的宽度
     */
    private int innerShadowWidth = 7;

    /**
     * 小红点的图片
     */
    private Bitmap progressMark;
    /**
     * The only decoded marker bitmap; its half sizes centre it on the computed point.
     */
    private Bitmap progressMarkPressed;

    private int markerHalfWidth;
    private int markerHalfHeight;
    private float markerX;
    private float markerY;

    /**
     * 画笔
     */
    private Paint outerShadowPaint;
    private Paint progressPaint;
    private Paint innerShadowPaint;
    private Paint WordPaint;
    private Paint rectPaint;

    /**
     * 画圆所在的距形区域
     */
    private RectF rect;
    private RectF innerShadowRect;

    // 进度条控件在主布局上的left，top，right，bottom
    private float left;
    private float top;
    private float right;
    private float bottom;

    /*小红点和进度相关的坐标*/
    private float markPointX;
    private float markPointY;

    /**
     * 小红点运动轨迹的半径
     */
    private int radius;

    /**
     * 外圆半径
     */
    private int outerRadius;

    /**
     * 中心的坐标
     */
    private float centerY;
    private float centerX;

    /**
     * 画大圆的起始角度与结束角度
     */
    private float startOuterShadowAngle = 0f;
    /**
     * Full 360-degree sweep for the grey ring.
     */
    private float endOuterShadowAngle = 360f;

    /**
     * 设置圆弧从什么角度开始画起的角度
     */
    private float startOuterProgressAngle = -90f;

    /**
     * 设置圆弧画的总进度
     */
    private float endOuterProgressAngle = 100f;

    /**
     * 用到的中间变量
     */
    private float quadrantAngle = endOuterProgressAngle;



    /**
     * Sweep in degrees, clockwise from the top; it takes effect on the next draw. getNewLocation
     * clamps values above 360 to 360, which happens after the arc for that draw is drawn.
     */
    public void setEndOuterProgressAngle(float endOuterProgressAngle){
        this.endOuterProgressAngle = endOuterProgressAngle;
    }
    private void init(Context context) {
        rect = new RectF();
        innerShadowRect = new RectF();

        progressMarkPressed = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.home_point);

        // Half sizes are subtracted from newX and newY so the bitmap's centre sits on the arc.
        markerHalfWidth = progressMarkPressed.getWidth() / 2;
        markerHalfHeight = progressMarkPressed.getHeight() / 2;
        initStyle(context);

    }

    private void initStyle(Context context) {

        outerShadowPaint = new Paint();
        outerShadowPaint.setStrokeWidth(outerShadowWidth);
        outerShadowPaint.setStyle(Paint.Style.STROKE);
        outerShadowPaint.setColor(Color.parseColor("#DFDFDF"));
        outerShadowPaint.setAntiAlias(true);

        progressPaint = new Paint();
        // Same stroke width as the grey ring, so the green arc covers it exactly.
        progressPaint.setStrokeWidth(outerShadowWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#02AB71"));
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getWidth();
        // Sizes come from the measure specs, not from the laid-out view size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        Log.v("width", widthSize + "__" + widthMeasureSpec);

        getHeight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a 200×200 view with shadow width 10 gives centre (100,100), outerRadius 100,
        // marker track radius 100-10 = 90 and rect 10..190.
        centerX = widthSize / 2;
        centerY = heightSize / 2;

        // Using the smaller side keeps the circle inside a non-square view.
        int smallerSize = (widthSize > heightSize ? heightSize : widthSize);
        outerRadius = smallerSize / 2;
        radius = outerRadius - outerShadowWidth;

        // The rectangle's half-width equals radius, the marker's track, so the marker sits on the
        // centre line of the stroke.
        left = centerX - outerRadius + outerShadowWidth;
        top = centerY - outerRadius + outerShadowWidth;
        right = centerX + outerRadius - outerShadowWidth;
        bottom = centerY + outerRadius - outerShadowWidth;

        rect.set(left, top, right, bottom);
        // Inset further by innerShadowWidth, e.g. 17 to 183 in the 200 by 200 example.
        innerShadowRect.set(left + innerShadowWidth, top + innerShadowWidth,
                right - innerShadowWidth, bottom - innerShadowWidth);


        //直接根据高度设计小红点的初始位置
        markPointX = centerX - outerRadius;
        markPointY = centerY + outerRadius;

        Log.d("TAG", widthSize + ",1height：" + heightSize + ","
                + centerX + "," + centerY
                + "," + smallerSize + "," + outerRadius
                + "," + left + "," + top + "," + right + "," + bottom
                + ",markPointX:" + markPointX + ",markPointY:" + markPointY);
    }

    /**
     * Does not depend on the angle: it is markPointX less half the marker width, which onDraw
     * stores in markerX.
     */
    public float getXFromAngle() {
        int h = progressMarkPressed.getWidth();
        float x_halfW = markPointX - h / 2;
        return x_halfW;
    }

    public float getYFromAngle() {
        int h = progressMarkPressed.getHeight();
        float y_halfH = markPointY - h / 2;

        Log.d("TAG", markPointY + " width:" + h + "," + y_halfH);

        return y_halfH;
    }

    /*小红点的最新位置*/
    public double newX;
    public double newY;


    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("TAG", "onDraw");

        // Grey full circle first, then the green arc over it.
        canvas.drawArc(rect, startOuterShadowAngle, endOuterShadowAngle, false, outerShadowPaint);
        canvas.drawArc(rect, startOuterProgressAngle, endOuterProgressAngle, false, progressPaint);

        // The marker is drawn last so it lies on top of both arcs.
        getNewLocation();
        markerX = getXFromAngle();
        markerY = getYFromAngle();
        drawMarkerAtProgress(canvas);
        super.onDraw(canvas);
    }

    private void drawMarkerAtProgress(Canvas canvas) {
        canvas.drawBitmap(progressMarkPressed, (float)newX - markerHalfWidth, (float)newY - markerHalfHeight, null);
    }

    private float getPoint_X() {
        return 0;
    }

    private float getPoint_Y() {
        return 0;
    }

    /**
     * 通过角度获取小圆新的位置
     */
    public void getNewLocation() {

        // Exact angles 0, 90, 180, 270 and 360 are set directly; other angles use sine and cosine
        // of the angle inside its quadrant. A negative angle matches no branch and leaves newX and
        // newY as they were.
        if (endOuterProgressAngle == 0) {//// 最上边的点
            newX = centerX;
            newY = centerY - radius;

        } else if (endOuterProgressAngle == 90) {//  最右边的点
            newX = centerX + radius;
            newY = centerY;

        } else if (endOuterProgressAngle == 180) {//  最下边的点
            newX = centerX;
            newY = centerY + radius;

        } else if (endOuterProgressAngle == 270) {//  最左边的点
            newX = centerX - radius;
            newY = centerY;

        } else if (endOuterProgressAngle == 360) {////  最上边的点
            newX = centerX;
            newY = centerY - radius;

        } else if (endOuterProgressAngle > 360){  //limit.
            // The clamp persists, so later draws also sweep 360 and put the marker at the top.
            endOuterProgressAngle = 360;
            newX = centerX;
            newY = centerY - radius;
        }

        else if (endOuterProgressAngle > 0 && endOuterProgressAngle < 90) { // 第一象限
            // At 60 degrees on radius 90 around (100,100), x = 100 + 90·sin 60 ≈ 177.9 and y = 100
            // − 90·cos 60 = 55.
            newX = centerX + radius * Math.sin(Math.PI * endOuterProgressAngle / 180);
            newY = centerY - radius * Math.cos(Math.PI * endOuterProgressAngle / 180);

        } else if (endOuterProgressAngle > 90 && endOuterProgressAngle < 180) { // 第二象限
            // Measured back from the bottom: 120 degrees gives 60, so x ≈ 177.9 and y = 100 + 45 =
            // 145.
            quadrantAngle = 180 - endOuterProgressAngle;
            newX = centerX + radius * Math.sin(Math.PI * quadrantAngle / 180);
            newY = centerY + radius * Math.cos(Math.PI * quadrantAngle / 180);

        } else if (endOuterProgressAngle > 180 && endOuterProgressAngle < 270) { // 第三象限
            // Measured from the left: 225 degrees gives 45, so x ≈ 36.4 and y ≈ 163.6.
            quadrantAngle = 270 - endOuterProgressAngle;
            newX = centerX - radius * Math.cos(Math.PI * quadrantAngle / 180);
            newY = centerY + radius * Math.sin(Math.PI * quadrantAngle / 180);

        } else if (endOuterProgressAngle > 270 && endOuterProgressAngle < 360) { // 第四象限
            // Measured back from the top: 300 degrees gives 60, so x ≈ 22.1 and y = 55.
            quadrantAngle = 360 - endOuterProgressAngle;
            newX = centerX - radius * Math.sin(Math.PI * quadrantAngle / 180);
            newY = centerY - radius * Math.cos(Math.PI * quadrantAngle / 180);
        }
    }
}
