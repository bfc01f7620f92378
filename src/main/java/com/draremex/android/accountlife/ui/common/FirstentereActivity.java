/*
 * Lets the user pick an exam type: each of the three rows stores a code in preferenceHelper. On
 * first entry only, it then marks first entry done and opens MainActivity. The title bar hides its
 * left button, so there is no back action.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.TitleBar;

public class FirstentereActivity extends BaseTitleActivity {


	
	
	@Bind(R.id.rl_zhucekuaijishi)
	RelativeLayout rlZhucekuaijishi;
	@Bind(R.id.rl_kuaijichongyezige)
	RelativeLayout rlKuaijichongyezige;
	@Bind(R.id.rl_kuaijichujizhicheng)
	RelativeLayout rlKuaijichujizhicheng;
	
	@Bind(R.id.tb)
	TitleBar tb;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_type);
		ButterKnife.bind(this);

	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		tb.setTitle("选择您在学习的考试");
		tb.showSettingTitle();
		tb.hiddenLeft();
		
	}

	@OnClick({ R.id.rl_zhucekuaijishi, R.id.rl_kuaijichongyezige,
			R.id.rl_kuaijichujizhicheng, })
	public void onClick(View view) {
		// Codes stored: 2 for the first row, 0 for the second, 1 for the third.
		switch (view.getId()) {
		case R.id.rl_zhucekuaijishi:
			preferenceHelper.setExamType(2);//注册会计师
			enterMainIfReady();
			break;
		case R.id.rl_kuaijichongyezige:
			preferenceHelper.setExamType(0);//会计
			enterMainIfReady();
			break;
		case R.id.rl_kuaijichujizhicheng:
			enterMainIfReady();
			preferenceHelper.setExamType(1);//初级
			break;

		}
	}

	/**
	 * When first entry is already marked done, this does nothing and the screen stays open.
	 */
	private void enterMainIfReady() {
		if(preferenceHelper.isFirstEnter()){
			preferenceHelper.setFirstEnterDone();
			startActivity(new Intent(getActivityContext(), MainActivity.class));
			finish();
		}
	}

}
