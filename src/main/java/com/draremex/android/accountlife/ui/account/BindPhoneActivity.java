/*
 * Lets a signed-in user set a password, then saves it on the current user through the cloud SDK's
 * saveEventually. A text watcher enables the submit button only while the trimmed input passes
 * isValidPassword. The button leads to submitRegister, and so does the title bar's right action
 * when the input is valid. On a successful save the activity returns username and password as its
 * result, records any invite code passed in the intent, posts BindPhoneEvent.SUCCESS and finishes.
 * Skipping or going back posts BindPhoneEvent.BINDSKIP instead.
 */
package com.draremex.android.accountlife.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.domain.Invitecode;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.BindPhoneEvent;
import com.draremex.android.accountlife.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

	public class BindPhoneActivity extends BaseTitleActivity {
		
		@Bind(R.id.tb)
		TitleBar tb;

		@Bind(R.id.et_password)
		EditText etPassword;

		@Bind(R.id.bt_login)
		Button btLogin;

		private String password;


		private String username;

		/**
		 * Starts empty, but submitRegister overwrites it with the intent's mCode extra, which is
		 * null when absent, hence the null check before saving.
		 */
		private String inviteCode="";
		@Override
		protected void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bind_phone_next);
			ButterKnife.bind(this);

		}
		
		@Override
		protected void initTitleBar() {
			super.initTitleBar();
			tb.showCityTitle();
			tb.setLeftImageButton(R.drawable.title_bar_close_back);
			tb.setTitle("设置密码");
			setupPasswordWatcher();

		}
		

		
		@Override
		public void onRightButtonClick() {
			// Submits only a non-empty valid password; in every case BINDSKIP is posted and the
			// screen closes right away, without waiting for the save callback.
			String pwd = etPassword.getText().toString().trim();
			if (!TextUtils.isEmpty(pwd) && isValidPassword(pwd)) {
				submitRegister();
			}
			EventBus.getDefault().post(BindPhoneEvent.BINDSKIP);
			finish();
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			EventBus.getDefault().post(BindPhoneEvent.BINDSKIP);
			finish();
		}

		// 密码合法时才允许提交
		private void setupPasswordWatcher() {
			etPassword.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Re-reads the field and stores the trimmed text in password; empty or invalid
					// input disables the button with the faded background, valid input enables it
					// with the solid one.
					password = etPassword.getText()
							.toString().trim();
					if (TextUtils.isEmpty(password) || !BindPhoneActivity.this
							.isValidPassword(password)) {
						btLogin.setEnabled(false);
						btLogin.setBackgroundResource(R.drawable.common_corners_bg_8002ab71);
					} else {
						btLogin.setEnabled(true);
						btLogin.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
					}
				}
			});
		}


		@OnClick(R.id.bt_login)
		public void onClick() {
			submitRegister();

		}

		private void submitRegister() {
			// Username and invite code come from the launching intent's username and mCode extras.
			username = getIntent().getStringExtra("username");

			password = etPassword.getText()
					.toString().trim();
			inviteCode=getIntent().getStringExtra("mCode");

			User user = getCurrentUser();

			user.setPassword(password);

			// In the callback, e == null means success; the user-already-exists code shows a fixed
			// message, and any other error shows the SDK's localized message.
			user.saveEventually(new SaveCallback() {

				@Override
				public void done(AVException e) {
					if (e == null) {
						LogUtils.log("register success");
						Intent data = new Intent();
						data.putExtra(AppConfig.EXTRA_USERNAME, username);
						data.putExtra(AppConfig.EXTRA_PASSWORD, password);
						setResult(RESULT_OK, data);
						// The invite code is saved only when it is non-null and non-empty.
						if(inviteCode!=null&&!inviteCode.equals("")){
							saveInviteCode(inviteCode);
						}
						EventBus.getDefault().post(BindPhoneEvent.SUCCESS);
						finish();
						
					} else if (e.getCode() == AppConfig.CODE_USER_ALREADY_EXIST) {
						ToastUtils.show(getActivityContext(),
								R.string.user_already_exist, Toast.LENGTH_SHORT);
					} else {
						ToastUtils.show(getActivityContext(),e.getLocalizedMessage(), Toast.LENGTH_SHORT);
					}
				}
			});
		}

		private void saveInviteCode(String invite) {
			// Sets the current user's price to 200.0, then stores an Invitecode record linking
			// that user, the code and the type string android.
			getCurrentUser().setPrice(200.0);
			getCurrentUser().saveEventually();
			Invitecode mCode=new Invitecode();
			mCode.setUser(getCurrentUser());
			mCode.setInvitecode(invite);
			mCode.setType("android");
			mCode.saveEventually();
		}
	}
