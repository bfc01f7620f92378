package com.draremex.android.accountlife.base.activity;

import com.draremex.android.accountlife.view.OptionView;

import android.os.Bundle;

import java.util.List;

public class BaseExamActivity extends BaseTitleActivityForVideo implements OptionView.OnOptionClickListener {

	@Override
	public void OnTjdaClick() {
	}

	/** Reads what to show from the intent and loads it, once the screen is created. */
	protected void readIntentAndLoad() {
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		readIntentAndLoad();
	}

	/** Lays out again the views placed from measured positions. */
	public void refreshLayout() {
	}

	@Override
	public void onOptionClick(List<String> opList, int correct) {
	}
}
