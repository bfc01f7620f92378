/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. While switched off it
 * neither consumes nor intercepts touches, but pages can still be changed in code through
 * setCurrentItem.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 不能滑动的viewpager
 */
public class ViewPagerForNotScorll extends ViewPager {

	/**
	 * False by default, so the pager swipes normally until setNoScroll(true) is called.
	 */
	private boolean noScroll = false;

	public ViewPagerForNotScorll(Context context) {
		super(context);
	}

	public ViewPagerForNotScorll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the touch unconsumed, so the pager cannot be dragged.
		if (noScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting lets child views inside the pages keep receiving their own touch
		// events.
		if (noScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// Programmatic page changes still work while swiping is disabled.
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
