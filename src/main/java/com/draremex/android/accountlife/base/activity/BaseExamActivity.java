package com.draremex.android.accountlife.base.activity;

import com.draremex.android.accountlife.view.OptionView;

import java.util.List;

public class BaseExamActivity extends BaseTitleActivityForVideo implements OptionView.OnOptionClickListener {

	@Override
	public void OnTjdaClick() {
	}

	@Override
	public void onOptionClick(List<String> opList, int correct) {
	}
}
