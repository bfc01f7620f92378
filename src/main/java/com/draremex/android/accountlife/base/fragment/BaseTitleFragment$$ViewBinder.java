/*
 * Binds the fragment's title bar field to the required view with id tb and clears it on unbind, so
 * the fragment's layout must contain that view.
 */
package com.draremex.android.accountlife.base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

/**
 * BaseTitleFragment 的视图绑定类
 * 
 */
public class BaseTitleFragment$$ViewBinder<T extends BaseTitleFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		target.tb = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
	}

	@Override
	public void unbind(T target)
	{
		target.tb = null;
	}
}
