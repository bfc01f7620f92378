/*
 * Study-plan base that adds nothing; receiver registration falls through to the category-selection
 * base.
 */
package com.draremex.android.accountlife.fragment;

/**
 * 查看学习计划的基类
 * 
 * 
 */
public abstract class BaseQueryStudyPlanFragment extends BaseSelectCategoryFragment
{
	@Override
	protected void registerReceivers()
	{
		super.registerReceivers();
	}

}
