/*
 * Fragment base that stores a tab index, starting at 0, for callers to set and read.
 */
package com.draremex.android.accountlife.base.fragment;

public abstract class TiiBaseFragment extends BaseFragment {

	private int tabIndex = 0;

	public int getTabIndex() {
		return this.tabIndex;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

}
