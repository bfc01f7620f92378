/*
 * Video activity with a title bar that receives option events and ignores both until a subclass
 * overrides them.
 */
package com.draremex.android.accountlife.activity;

import com.draremex.android.accountlife.view.OptionView;

import java.util.List;

public class BaseExamActivity extends BaseTitleActivityForVideo implements OptionView.OnOptionSelectedListener {


	@Override
	public void onOptionCleared() {

	}

	@Override
	public void onOptionSelected(List<String> options, int position) {

	}
}
