package com.RenriRel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a short text (such as the "[单选]" category of a question) centred in an outlined box of
 * the given size. Used when an img source cannot be loaded as a picture.
 */
public class TextDrawable extends Drawable {
	private int width;
	private int height;
	private String text;
	private Paint textPaint;
	private Paint boxPaint;

	public TextDrawable(int width, int height, int textSize, String text) {
		this.width = width;
		this.height = height;
		this.text = text;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#02ab71"));
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		boxPaint.setColor(Color.parseColor("#02ab71"));
		boxPaint.setStyle(Paint.Style.STROKE);
		boxPaint.setStrokeWidth(2);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		canvas.drawRoundRect(new RectF(b.left + 1, b.top + 1, b.right - 1, b.bottom - 1), 4, 4, boxPaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Baseline that centres the glyphs vertically in the box.
		float baseline = b.exactCenterY() - (fm.ascent + fm.descent) / 2;
		canvas.drawText(text, b.exactCenterX(), baseline, textPaint);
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
		boxPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		textPaint.setColorFilter(cf);
		boxPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
