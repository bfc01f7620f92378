/*
 * Tab fragment base that calls refreshTab after every resume, so subclasses can reload tab content
 * there.
 */
package com.draremex.android.accountlife.fragment;

/**
 * Tab选项卡的fragment基类
 * 
 * 
 */
public abstract class BaseTabFragment extends BaseFragment
{
	@Override
	public void onResume()
	{
		super.onResume();

		refreshTab();
	}

	/**
	 * 刷新tab页面,子类重载
	 */
	public void refreshTab()
	{
		// do nothing
	}
}
