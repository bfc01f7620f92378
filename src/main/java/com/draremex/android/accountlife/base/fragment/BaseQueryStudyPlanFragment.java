/*
 * Category-selection fragment for querying study plans; its only override calls the parent, so the
 * parent's study-category receiver registration is unchanged.
 */
package com.draremex.android.accountlife.base.fragment;

/*==========================================================================
* description 查询学习规划
* ========================================================================== */
public abstract class BaseQueryStudyPlanFragment extends BaseSelectCategoryFragment {

	@Override
	protected void initListeners() {
		super.initListeners();
	}
	
}
