/*
 * Measures as a grid whose height fits all its rows by passing a very large AT_MOST height spec to
 * GridView, and uses a transparent item selector.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	/**
	 * 无xml布局文件使用
	 */
	public MyGridView(Context context) {
		super(context);
	}
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the bits MeasureSpec reserves for size, because its
		// top two bits hold the mode.
		int expandHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		// A ColorDrawable of 0 is fully transparent, so pressed items show no highlight.
		this.setSelector(new ColorDrawable(0));
		super.onMeasure(widthMeasureSpec, expandHeight);
	}

}
