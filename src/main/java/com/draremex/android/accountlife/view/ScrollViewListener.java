package com.draremex.android.accountlife.view;

/**
 * Told of every scroll of an ObservableScrollView.
 */
public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
