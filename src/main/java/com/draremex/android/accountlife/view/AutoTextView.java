package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Notice strip. After init and startScroll the text runs from right to left in a loop (marquee);
 * next() stops that and slides the following notice in from below.
 */
public class AutoTextView extends TextView {
	private float textLength = 0f;
	private float viewWidth = 0f;
	private float step = 0f;
	private float startX = 0f;
	private float endStep = 0f;
	private boolean isStarting = false;
	private Paint paint;
	private String text = "";

	public AutoTextView(Context context) {
		super(context);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Measures the current text against the view width (the screen width while the view is not
	 * laid out yet). Call after setText and before startScroll.
	 */
	public void init(WindowManager windowManager) {
		paint = getPaint();
		text = getText().toString();
		textLength = paint.measureText(text);
		viewWidth = getWidth();
		if (viewWidth == 0 && windowManager != null) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		step = textLength;
		startX = viewWidth + textLength;
		endStep = viewWidth + textLength * 2;
	}

	public void startScroll() {
		isStarting = paint != null;
		invalidate();
	}

	public void stopScroll() {
		isStarting = false;
		invalidate();
	}

	/**
	 * Shows the next notice: the text set after this call slides in from the bottom.
	 */
	public void next() {
		stopScroll();
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(300);
		startAnimation(in);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isStarting) {
			super.onDraw(canvas);
			return;
		}
		paint.setColor(getCurrentTextColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		float y = (getHeight() - fm.ascent - fm.descent) / 2;
		canvas.drawText(text, startX - step, y, paint);
		step += 1.5f;
		if (step > endStep) {
			step = textLength;
		}
		invalidate();
	}
}
