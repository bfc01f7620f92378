package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Drag handle between the material and the questions: it keeps every touch for its own
 * OnTouchListener, so a drag that starts on one of its child views still moves the divider.
 */
public class TestLinerlayout extends LinearLayout {

	public TestLinerlayout(Context context) {
		super(context);
	}

	public TestLinerlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
}
