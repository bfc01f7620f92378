package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Root of a question page. When the user starts a sideways swipe (to the next or previous page)
 * while the listener still has an unsubmitted answer (isIntercept), the listener is told (onShow)
 * so it can submit it first. The touch itself goes on to the pager.
 */
public class MyLayout extends LinearLayout {

	public interface OnInfoListener {
		/** True while the page holds an answer that is not submitted yet. */
		boolean isIntercept();

		/** Called once per sideways swipe while isIntercept() is true. */
		void onShow();
	}

	private OnInfoListener onInfoListener;
	private float downX;
	private float downY;
	private boolean notified;
	private int touchSlop;

	public MyLayout(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnInfoListener(OnInfoListener onInfoListener) {
		this.onInfoListener = onInfoListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			notified = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			if (!notified && dx > touchSlop && dx > dy && onInfoListener != null
					&& onInfoListener.isIntercept()) {
				notified = true;
				onInfoListener.onShow();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
