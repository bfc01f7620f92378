/*
 * Base for the phone and password form: a tap on the login button goes through bt_login to the
 * onLoginClick hook, and bindListeners runs the bindPasswordWatcher hook after the parent's
 * listeners are attached.
 */
package com.draremex.android.accountlife.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.draremex.android.accountlife.transaction.event.RefreshEvent2;

import org.greenrobot.eventbus.EventBus;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;

public class BaseAcountCommomActivity extends BaseAdjustActivity{
	
	@Bind(R.id.et_phone) public EditText et_phone;
	@Bind(R.id.et_password) public EditText et_password;
	@Bind(R.id.bt_login) public Button bt_login;
	
	@OnClick(R.id.bt_login)
	public void bt_login(View v){
		onLoginClick(v);
	}
	
	protected void onLoginClick(View v) {

	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		bindPasswordWatcher();
	}

	protected void bindPasswordWatcher() {
	}

	/** Tells the screens that show user data to reload them. */
	protected void afterLoginSuccess() {
		// Posts RefreshEvent2(0, true) on the default EventBus; any subscriber to that event type
		// receives it.
		EventBus.getDefault().post(new RefreshEvent2(0, true));
	}
}
