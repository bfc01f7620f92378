/*
 * Exam fragment base that keeps an optional option-change listener and has a no-op onOptionChanged
 * for subclasses to override.
 */
package com.draremex.android.accountlife.fragment;

import com.draremex.android.accountlife.view.OptionView;

import java.util.List;

/**
 * 考试相关的fragment基类
 * 
 * 
 */
public abstract class BaseExamFragment extends BaseFragment implements OptionView.OnOptionChangeListener
{
	// 选项改变监听器
	private OptionView.OnOptionChangeListener optionListener;

	/**
	 * 设置选项改变监听器
	 * 
	 * @param listener
	 */
	public void setOptionListener(OptionView.OnOptionChangeListener listener)
	{
		// Replaces any earlier listener, and null is stored as given.
		optionListener = listener;
	}

	/**
	 * 获取选项改变监听器
	 * 
	 * @return
	 */
	public OptionView.OnOptionChangeListener getOptionListener()
	{
		return optionListener;
	}

	@Override
	public void onOptionChanged(List<String> result, int type)
	{
	}

}
