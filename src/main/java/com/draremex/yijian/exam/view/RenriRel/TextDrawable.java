/*
 * Drawable that paints a short text centered inside a rounded blue outline. Its size comes from
 * the width and height given at construction, not from the text.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A small label drawn in place of an image, e.g. the question type "[单选]" in a stem.
 */
public class TextDrawable extends Drawable {

	private final int width;
	private final int height;
	private final String text;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public TextDrawable(int width, int height, int textSize, String text) {
		this.width = width;
		this.height = height;
		this.text = text;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		borderPaint.setColor(Color.rgb(0x2c, 0x9b, 0xf0));
		textPaint.setColor(Color.rgb(0x2c, 0x9b, 0xf0));
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		rect.set(getBounds());
		// The 2-pixel stroke is centered on the path, so pulling the edges in by 1 keeps the whole
		// outline inside the bounds.
		rect.inset(1, 1);
		// Corner radius is a quarter of the given height: height 40 gives radius 10.
		canvas.drawRoundRect(rect, height / 4f, height / 4f, borderPaint);
		// Baseline that centers the glyphs: ascent is negative, so with ascent -28 and descent 8
		// the sum is -20 and the baseline sits 10 below centerY.
		float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, rect.centerX(), y, textPaint);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		textPaint.setAlpha(alpha);
		borderPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		textPaint.setColorFilter(colorFilter);
		borderPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
