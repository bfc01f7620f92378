/*
 * Adds a verification-code step to the phone and password form: a count-down button asks for a
 * code, and a code field joins the form. Tapping the button disables it, then either looks up a
 * User by phone in the background or calls sendCode directly, depending on shouldQueryUser. The
 * login tap copies the trimmed phone, password and code into public fields, then runs the onSubmit
 * and onSubmitClick hooks, so subclasses read the values from there.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.CountDownButton;

public class BaseAcountActivity extends BaseAcountCommomActivity implements CountDownButton.OnCountButtonListner{
	@Bind(R.id.cb_get_code)
	CountDownButton cb_get_code;
	@Bind(R.id.et_code) 
	EditText et_code;
	protected String token;
	public String phone;
		public String code;
	public String password;
	
	public void startCountDown(){
		// cb_get_code is null until ButterKnife binds the layout, so an earlier call does nothing.
		if(cb_get_code != null){
			cb_get_code.startCountDown();
		}
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// super.bindListeners runs first so the title bar, root layout and password hooks are
		// wired; the single FormTextWatcher instance below is added to code, phone and password
		// alike.
		cb_get_code.setOnButtonClickListner(this);		
		et_phone.addTextChangedListener(new PhoneTextWatcher(this));
		FormTextWatcher formWatcher = new FormTextWatcher(this);
		et_code.addTextChangedListener(formWatcher);
		et_phone.addTextChangedListener(formWatcher);
		et_password.addTextChangedListener(formWatcher);
	}
	
	@Override
	public void onGetCodeClick(View v) {
		String phone = et_phone.getText().toString().trim();
		// Disabled before either branch, so repeat taps are ignored until something calls
		// setCodeButtonEnabled(true); neither branch here enables it again.
		setCodeButtonEnabled(false);
		// isVerificationRequired returns false unless overridden, so by default the code is sent
		// without a lookup; the trimmed local phone, not the phone field, goes to
		// QueryUserCallback.
		if (shouldQueryUser()) {
			AVQuery<User> query = User.getQuery(User.class);
			query.whereEqualTo("username", phone);
			query.getFirstInBackground(new QueryUserCallback(this, phone));
		} else {
			sendCode();
		}
	}

	public void sendCode(){
		sendVerificationCode();
	}

	public void sendVerificationCode() {
	}

	protected boolean shouldQueryUser(){
		return isVerificationRequired();
	}

	/** Whether the phone number must not have an account yet (signing up). */
	protected boolean isVerificationRequired() {
		return false;
	}

	/** Reads phone, code and password, then submits. */
	@Override
	protected void onLoginClick(View v) {
		super.onLoginClick(v);
		phone = et_phone.getText().toString().trim();
		password = et_password.getText().toString().trim();
		code = getInputCode();
		onSubmit(v);
		onSubmitClick(v);
	}

	protected void onSubmit(View v) {
	}

	protected void onSubmitClick(View v) {
	}
	
	@Override
	public void onFinish() {
		
	}
	
	protected String getInputCode() {
		return et_code.getText().toString().trim();
	}

	public void setCodeButtonEnabled(boolean isEnable){
		cb_get_code.setEnabled(isEnable);
	}
	
}
