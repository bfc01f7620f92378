/*
 * Holds the phone, password and login-button fields shared by account screens. Login clicks go
 * through bt_login to onLoginClick, which does nothing until a subclass overrides it.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;

public class BaseAcountCommomActivity extends BaseAdjustActivity {
	/** 电话输入框 */
	@Bind(R.id.et_phone)
	EditText et_phone;
	/** 密码输入框 */
	@Bind(R.id.et_password)
	EditText et_password;

	@Bind(R.id.bt_login)
	Button bt_login;

	@OnClick(R.id.bt_login)
	public void bt_login(View view) {
		// 执行登陆操作
		onLoginClick(view);
	}

	/**
	 * Empty hook; subclasses put the actual login work here.
	 */
	protected void onLoginClick(View view) {

	}
}
