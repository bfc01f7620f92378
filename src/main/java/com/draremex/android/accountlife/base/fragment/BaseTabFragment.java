/*
 * Base for bottom-tab fragments that refresh on each resume: onResume calls onTabResume, which
 * runs onFragmentVisible, refreshTab and, while isAutoLoad is true as it is by default, loadData.
 * Data therefore reloads every time the tab comes back rather than once when the view is created.
 */
package com.draremex.android.accountlife.base.fragment;

/*==========================================================================
* description 底部tab基类
* ========================================================================== */
public abstract class BaseTabFragment extends BaseFragment {
    @Override
	public void onResume() {
		super.onResume();
        onTabResume();
	}

    /**
	 * 主页->底部Tab页面onResume事件接口
	 */
    public void onTabResume(){
        onFragmentVisible();
        refreshTab();
        if (isAutoLoad()) {
            loadData();
        }
    };

    public void onFragmentVisible() {
    }

    public void refreshTab() {
    }
}
