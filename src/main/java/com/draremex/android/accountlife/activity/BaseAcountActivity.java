/*
 * Extends the phone-and-password base with a verification-code field and a countdown button, and
 * hooks text watchers onto the phone, code and password inputs in setListeners. A get-code click
 * first disables the button. If initBase returns true, it looks up a user by the entered phone and
 * hands the result to PhoneQueryCallback; otherwise it calls onCodeRequestSkipped. initBase
 * returns false here, so subclasses override it to enable the lookup and override the empty hooks
 * to react.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.CountDownButton;

public class BaseAcountActivity extends BaseAcountCommomActivity
		implements
			CountDownButton.OnGetCodeClickListener {
	/** 验证码 */
	@Bind(R.id.et_code)
	EditText et_code;
	/** 获取验证码按钮 */
	@Bind(R.id.cb_get_code)
	CountDownButton cb_get_code;
	protected String accountName;
	protected String accountPassword;
	protected String verifyCode;

	/**
	 * Returns false by default, so onGetCodeClick skips the user query unless a subclass overrides
	 * this.
	 */
	protected boolean initBase() {
		return false;
	}
	public void init() {
		// Does nothing when the button is not bound, so calling this before binding is harmless.
		if (cb_get_code != null) {
			cb_get_code.startCountDown();
		}
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		cb_get_code.setOnButtonClickListner(BaseAcountActivity.this);
		// The phone field gets two watchers, this one and the shared InputTextWatcher added below.
		et_phone.addTextChangedListener(new PhoneTextWatcher(this));
		InputTextWatcher inputTextWatcher = new InputTextWatcher(BaseAcountActivity.this);
		et_code.addTextChangedListener(inputTextWatcher);
		et_phone.addTextChangedListener(inputTextWatcher);
		et_password.addTextChangedListener(inputTextWatcher);
	}

	@Override
	public void onGetCodeClick(View view) {
		String phone = et_phone.getText().toString().trim();
		// The button is disabled before either branch runs; on the skipped path nothing here
		// re-enables it, so subclasses must call setGetCodeEnabled(true).
		setGetCodeEnabled(false);
		if (initBase()) {
			AVQuery<User> query = User.getQuery(User.class);
			query.whereEqualTo("username", phone);
			query.getFirstInBackground(new PhoneQueryCallback(this, phone));
		} else {
			onCodeRequestSkipped();
		}
	}

	public void onCodeRequestSkipped() {}

	@Override
	public void onCountDownFinished() {}

	protected String getCodeInput() {
		return et_code.getText().toString().trim();
	}

	public void setGetCodeEnabled(boolean enabled) {
		cb_get_code.setEnabled(enabled);
	}
}
