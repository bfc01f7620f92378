/*
 * Activity with a TitleBar bound from R.id.tb, which becomes the bar's listener once init reaches
 * setListeners. The back button finishes the activity and the other title callbacks do nothing.
 * getTitleText returns an empty default that subclasses such as BaseSelectCategoryActivity use as
 * a title prefix.
 */
package com.draremex.android.accountlife.activity;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity implements TitleBar.OnTitleListener {
			
	@Bind(R.id.tb)
	TitleBar tb;
	
	@Override
	protected void setListeners() {
		super.setListeners();
		tb.setOnTitleListener(this);
	}
	
	@Override
	public void onTitleBackClick() {
		finish();
	}
	
	protected String getTitleText() {
		return "";
	}

	@Override
	public void onTitleSearchClick() {
		
	}
	
	@Override
	public void onTitleLeftClick() {
	}

	@Override
	public void onTitleRightClick() {
		
	}

	@Override
	public void onTitleMenuClick() {
		
	}

	@Override
	public void onTitleTextClick() {

	}
}
