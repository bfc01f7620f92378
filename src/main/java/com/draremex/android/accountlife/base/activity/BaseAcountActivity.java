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
	
	public void startCountDown(){
		if(cb_get_code != null){
			cb_get_code.startCountDown();
		}
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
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
		setCodeButtonEnabled(false);
		if (shouldQueryUser()) {
			AVQuery<User> query = User.getQuery(User.class);
			query.whereEqualTo("username", phone);
			query.getFirstInBackground(new QueryUserCallback(this, phone));
		} else {
			sendCode();
		}
	}

	public void sendCode(){

	}
	
	protected boolean shouldQueryUser(){
		return false;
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
