/*
 * Base fragment with a shared title bar. When the base lifecycle calls initTitleBar, it registers
 * itself as the bar's listener and runs three title hooks, and every click callback is an empty
 * default for subclasses to override.
 */
package com.draremex.android.accountlife.base.fragment;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

/**
 * 带有统一标题的fragment
 * 
 * 
 */
public abstract class BaseTitleFragment extends BaseTabFragment implements TitleBar.OnTitleListener
{
		@Bind(R.id.tb)
	public TitleBar tb;
	/** The same title bar, set in initTitleBar. */
	public TitleBar titleBar;


	@Override
    protected void initTitleBar() {
        super.initTitleBar();
				// tb is bound in onCreateView, which runs before initTitleBar, so it is non-null
				// here. The hooks then run in the order initTitle, setupTitle, initListener.
				tb.setOnTitleListener(this);
		titleBar = tb;
		initTitle();
		setupTitle();
		initListener();
    }

	protected void initTitle() {
	}

	protected void setupTitle() {
	}

	protected void initListener() {
	}

    @Override
	public void onCenterTitleClick() {
    }

	@Override
	public void onLeftButtonClick() {
    }

	@Override
	public void onRightButtonClick() {
    }

	@Override
	public void onLeftImageClick() {
    }

	@Override
	public void onRightImageClick() {
    }

	@Override
	public void onRightMoreSettingClick() {
    }

	@Override
	public void onRightMoreClick() {
    }

	public void onPracticeClick() {
    }

	public void onLoginClick() {
    }
}
