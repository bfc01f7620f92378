/*
 * Shows a screen that only inflates its layout and sets its title from a string resource in
 * initView. Every other lifecycle hook is empty, and the back button is bound through ButterKnife.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;

/**
 *
 * 智能做题
 */
public class ExamIntelligentActivity extends BaseNotifyColorActivity {


	@Bind(R.id.iv_left_button)
	ImageView backIv;

	@Override
	protected void beforeSetContentView() {

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_exam_intelligent;
	}

	@Override
	protected void obtainParam(Intent intent) {

	}

	@Override
	protected void findView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		initTitle(getResources().getString(R.string.zn_zj));
	}
}
