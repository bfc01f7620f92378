/*
 * Adds the bound TitleBar tb and makes this activity its listener once listeners are bound. The
 * left image closes the screen, and the other title callbacks do nothing by default.
 */
package com.draremex.android.accountlife.base.activity;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity implements TitleBar.OnTitleListener {
	@Bind(R.id.tb)
	public TitleBar tb;

	protected String getTitleText() {
		return "";
	};

	@Override
	protected void bindListeners() {
		super.bindListeners();
		tb.setOnTitleListener(this);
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
		finish();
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


}
