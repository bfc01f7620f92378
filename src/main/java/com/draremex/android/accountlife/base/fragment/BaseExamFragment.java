/*
 * Base for exam fragments that receive option clicks: it keeps a separately settable option-click
 * listener for callers to read back, while its own onOptionClick does nothing until a subclass
 * overrides it.
 */
package com.draremex.android.accountlife.base.fragment;

import com.draremex.android.accountlife.view.OptionView;

import java.util.List;

public abstract class BaseExamFragment extends BaseFragment implements OptionView.OnOptionClickListener {

	private OptionView.OnOptionClickListener optionClickListener;
	
	public void setOptionClickListener(OptionView.OnOptionClickListener optionClickListener) {
		this.optionClickListener = optionClickListener;
	}
	
	public OptionView.OnOptionClickListener getOptionClickListener() {
		return this.optionClickListener;
	}
	
	@Override
	public void onOptionClick(List<String> attachIds, int position) {
		
	}

}
