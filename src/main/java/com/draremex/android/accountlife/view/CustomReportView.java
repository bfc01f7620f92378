package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Report gauge: a 270 degree track open at the bottom, with an arc over it for the result.
 * setRadian takes the arc in degrees (0 to 270).
 */
public class CustomReportView extends View {
	private static final float START_ANGLE = 135;
	private static final float FULL_SWEEP = 270;
	private Paint trackPaint;
	private Paint arcPaint;
	private int radian = 0;
	private RectF oval = new RectF();

	public CustomReportView(Context context) {
		super(context);
		init();
	}

	public CustomReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomReportView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float stroke = 8 * getResources().getDisplayMetrics().density;
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		trackPaint.setStrokeWidth(stroke);
		trackPaint.setColor(Color.parseColor("#e5e5e5"));
		arcPaint = new Paint(trackPaint);
		arcPaint.setColor(Color.parseColor("#02ab71"));
	}

	/**
	 * Arc length in degrees; values outside 0 to 270 are clamped.
	 */
	public void setRadian(int radian) {
		this.radian = Math.max(0, Math.min((int) FULL_SWEEP, radian));
		invalidate();
	}

	/**
	 * Colours of the result arc and of the track (night mode passes darker ones).
	 */
	public void setPaintBackgroud(int arcColor, int trackColor) {
		arcPaint.setColor(arcColor);
		trackPaint.setColor(trackColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = trackPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oval.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(oval, START_ANGLE, FULL_SWEEP, false, trackPaint);
		if (radian > 0) {
			canvas.drawArc(oval, START_ANGLE, radian, false, arcPaint);
		}
	}
}
