/*
 * Binds a new mobile number to the signed-in user through SMS verification. Asking for a code
 * stores the trimmed number in phoneNumber and requests the SMS; confirming submits that number
 * and the typed code to SMSSDK for checking. SMSSDK events go to the registered SmsEventHandler,
 * while MessageHandler reacts to three message codes: start the 60-second resend countdown, save
 * the new number and close, or toast an error. onDestroy undoes the registration and stops the
 * countdown.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TitleBar;

import java.lang.ref.WeakReference;

/*
* 绑定手机界面
* */
public class BindPhoneActivity extends BaseTitleActivity {
    /**
     * The what codes MessageHandler switches on; MSG_BIND_FAILED expects a Throwable in obj.
     */
    public final static int MSG_COUNTDOWN_START = 1000;
    public final static int MSG_BIND_SUCCESS = 1001;
    public final static int MSG_BIND_FAILED = 1002;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.et_entry_phone_number)
    EditText etEntryPhoneNumber;
    @Bind(R.id.tv_send_message)
    TextView tvSendMessage;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    /**
     * Captured when a code is requested; tv_bind_phone and saveNewPhone reuse it instead of
     * rereading the field, so edits made after sending are ignored.
     */
    private String phoneNumber;
    private String identifyCode;
    private User user;
    private CodeCountDownTimer countDownTimer;
    private EventHandler eventHandler;

    final MessageHandler messageHandler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling before super keeps SMS events and timer ticks from reaching
        // this screen's views after teardown.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        super.initData();
        registerSmsEvents();
        user = getCurrentUser();
        // Login types 1, 2 and 3 show the password row, whose text saveNewPhone later stores; any
        // other type hides it.
        switch (preferenceHelper.getLoginType()) {
            case 1:
            case 2:
            case 3:
                llPassword.setVisibility(View.VISIBLE);
                break;
            default:
                llPassword.setVisibility(View.GONE);
        }
        tb.showSettingTitle();
        tb.setTitle(R.string.phone_bind);
    }

    @OnClick(R.id.tv_send_message)
    protected void tv_send_message(View v) {
        sendVerificationCode();
    }

    @OnClick(R.id.tv_bind_phone)
    protected void tv_bind_phone(View v) {
        identifyCode = etIdentifyCode.getText().toString().trim();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.submitVerificationCode("86", phoneNumber, identifyCode);
    }

    public void sendVerificationCode() {
        phoneNumber = etEntryPhoneNumber.getText().toString().trim();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.getVerificationCode("86", phoneNumber);
        Toast.makeText(this, phoneNumber, Toast.LENGTH_LONG)
                .show();
    }

    private void registerSmsEvents() {
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        eventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void saveNewPhone() {
        // Does nothing when the number already matches the stored one; otherwise the number also
        // becomes the username, and for login types 1 to 3 the untrimmed password field text is
        // written too.
        if (!phoneNumber.equals(user.getMobilePhoneNumber())) {
            user.setMobilePhoneNumber(phoneNumber);
            user.setUsername(phoneNumber);
            switch (preferenceHelper.getLoginType()) {
                case 1:
                case 2:
                case 3:
                    user.setPassword(etPassword.getText().toString());
                    break;
                default:
                    break;
            }
            user.saveInBackground(new UserSaveCallback(BindPhoneActivity.this));
        }
    }

    /**
     * Drives the resend button: disabled with a seconds label while running, re-enabled with the
     * get-code text at the end.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendMessage.setEnabled(false);
            // Integer division truncates, so 59400 ms left shows 59秒.
            tvSendMessage.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvSendMessage.setEnabled(true);
            tvSendMessage.setText(R.string.get_code);
        }
    }

    class MessageHandler extends Handler {
        private final WeakReference<BindPhoneActivity> activityRef;

        public MessageHandler(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindPhoneActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_COUNTDOWN_START:
                        // 60000 ms in 1000 ms steps gives about sixty ticks; the field keeps the
                        // newest timer so onDestroy can cancel it.
                        countDownTimer = new CodeCountDownTimer(60000, 1000);
                        countDownTimer.start();
                        break;
                    case MSG_BIND_SUCCESS:
                        // The save runs in the background with a callback, so finish does not wait
                        // for it.
                        saveNewPhone();
                        ToastUtils.show(activity, "手机绑定成功", Toast.LENGTH_SHORT);
                        finish();
                        break;
                    case MSG_BIND_FAILED:
                        // obj must hold a Throwable here or the cast throws.
                        ToastUtils.show(activity, ((Throwable) msg.obj).toString(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
}
