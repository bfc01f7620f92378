/*
 * Custom view that, on each onDraw, draws axes with 0, 50 and 100 percent marks. It draws one bar
 * per ChartNode, with height set by getProgress on a 0 to 100 scale, a polyline through the bar
 * tops, and each name cut to four characters. setDatas restarts the grow-in: with either animation
 * flag on, drawCount goes back to 0, and each frame adds one and posts a redraw 30 ms later until
 * it reaches totalDrawCount. Set the flags before setDatas for the grow-in to start from zero.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.android.accountlife.domain.ChartNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the correct rate (0 to 100) per chapter, with a line through the bar tops. Bars
 * and line can grow in over totalDrawCount frames.
 */
public class TreeView extends View {
	private List<ChartNode> datas = new ArrayList<ChartNode>();
	private String xTitle = "";
	private String yTitle = "";
	/**
	 * At one frame per 30 ms, the default of 20 frames takes roughly 600 ms.
	 */
	private int totalDrawCount = 20;
	private int drawCount = 0;
	private boolean treeAnimation = false;
	private boolean lineAnimation = false;
	private Paint axisPaint;
	private Paint barPaint;
	private Paint linePaint;
	private Paint textPaint;
	private float density;

	public TreeView(Context context) {
		super(context);
		init();
	}

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		density = getResources().getDisplayMetrics().density;
		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.parseColor("#cccccc"));
		axisPaint.setStrokeWidth(density);
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(Color.parseColor("#02ab71"));
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#ff9a00"));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2 * density);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#666666"));
		textPaint.setTextSize(10 * density);
	}

	/** Number of frames the grow-in animation takes. */
	public void setTotalDrawCount(int totalDrawCount) {
		// Kept at least 1 so the drawCount / totalDrawCount factor never divides by zero.
		this.totalDrawCount = Math.max(1, totalDrawCount);
	}

	public void setDrawTreeViewplayAnimation(boolean play) {
		this.treeAnimation = play;
	}

	public void setDrawLineViewplayAnimation(boolean play) {
		this.lineAnimation = play;
	}

	public void setXTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	public void setYTitle(String yTitle) {
		this.yTitle = yTitle;
	}

	public void setDatas(List<ChartNode> datas) {
		this.datas = datas == null ? new ArrayList<ChartNode>() : datas;
		// Without animation the count starts at the end, so the first draw shows full heights and
		// posts no further frame.
		drawCount = (treeAnimation || lineAnimation) ? 0 : totalDrawCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = 36 * density;
		float right = getWidth() - 12 * density;
		float top = 20 * density;
		float bottom = getHeight() - 24 * density;
		float chartHeight = bottom - top;
		// Axes and the 0/50/100 rate marks.
		canvas.drawLine(left, top, left, bottom, axisPaint);
		canvas.drawLine(left, bottom, right, bottom, axisPaint);
		for (int rate = 0; rate <= 100; rate += 50) {
			// With chartHeight 200, the 50 mark is drawn 100 pixels above bottom.
			float y = bottom - chartHeight * rate / 100;
			canvas.drawText(rate + "%", 2 * density, y + 4 * density, textPaint);
		}
		canvas.drawText(yTitle, left + 4 * density, top - 6 * density, textPaint);
		canvas.drawText(xTitle, right - textPaint.measureText(xTitle), getHeight() - 2 * density, textPaint);
		int n = datas.size();
		if (n == 0) {
			return;
		}
		// Each node gets an equal slot of the width, with a bar half as wide centred in it: 300
		// pixels across 3 nodes gives 100-pixel slots and 50-pixel bars.
		float slot = (right - left) / n;
		float barWidth = slot / 2;
		// The factors scale heights by the share of frames drawn. A node at 80 with chartHeight
		// 200, at drawCount 5 of 20, gets a bar 40 pixels tall.
		float treeFactor = treeAnimation ? (float) drawCount / totalDrawCount : 1f;
		float lineFactor = lineAnimation ? (float) drawCount / totalDrawCount : 1f;
		Path path = new Path();
		for (int i = 0; i < n; i++) {
			ChartNode node = datas.get(i);
			float cx = left + slot * i + slot / 2;
			float barTop = bottom - chartHeight * node.getProgress() / 100 * treeFactor;
			canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, bottom, barPaint);
			float lineY = bottom - chartHeight * node.getProgress() / 100 * lineFactor;
			if (i == 0) {
				path.moveTo(cx, lineY);
			} else {
				path.lineTo(cx, lineY);
			}
			String name = node.getName() == null ? "" : node.getName();
			if (name.length() > 4) {
				name = name.substring(0, 4);
			}
			canvas.drawText(name, cx - textPaint.measureText(name) / 2, bottom + 12 * density, textPaint);
		}
		canvas.drawPath(path, linePaint);
		// Redraws stop once drawCount reaches totalDrawCount; only another setDatas starts a new
		// run.
		if (drawCount < totalDrawCount) {
			drawCount++;
			postInvalidateDelayed(30);
		}
	}
}
