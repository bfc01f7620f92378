/*
 * Runs the password-reset screen as the View half of an MVP contract. The presenter pulls the
 * phone number, captcha and both passwords through the trimmed getters and answers through the
 * Legal/Illegal and compare callbacks, which only toggle error texts, backgrounds and the captcha
 * button's enabled state. Checks run when a field loses focus, and also when the phone number
 * reaches exactly 11 characters. Captcha requests are throttled by a 60 s CountDownTimer whose
 * remaining milliseconds live in mResidueTime; a click only asks for a captcha when that value is
 * 0. onResume rebuilds the timer from the remaining time.
 */
package com.draremex.yijian.login.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

public class ResetPasswordActivity extends BaseMVPActivity<ResetPasswordPresenter, IResetPasswordContract.View, IResetPasswordContract.Model> implements IResetPasswordContract.View {

    @Bind(R.id.et_reset_password_phone_number)
    EditText mEtResetPasswordPhoneNumber;
    @Bind(R.id.tv_reset_password_error_phonenumber)
    TextView mTvResetPasswordErrorPhonenumber;
    @Bind(R.id.et_reset_password_captcha)
    EditText mEtResetPasswordCaptcha;
    @Bind(R.id.tv_reset_password_error_captcha)
    TextView mTvResetPasswordErrorCaptcha;
    @Bind(R.id.tv_reset_password_get_captcha)
    TextView mTvResetPasswordGetCaptcha;
    @Bind(R.id.et_reset_password_first_password)
    EditText mEtResetPasswordFirstPassword;
    @Bind(R.id.tv_reset_password_error_password)
    TextView mTvResetPasswordErrorPassword;
    @Bind(R.id.et_reset_password_second_password)
    EditText mEtResetPasswordSecondPassword;
    @Bind(R.id.tv_reset_password_two_password_not_equal)
    TextView mTvResetPasswordTwoPasswordNotEqual;
    @Bind(R.id.tv_reset_password_commit)
    TextView mTvResetPasswordCommit;

    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    /**
     * Filled from the PHONE_NUMBER extra that startAction writes; null when the activity is opened
     * without that extra.
     */
    private String mPhoneNumber;

    /**
     * Created in initData with a 60 s span and one-second ticks. onResume may replace it with a
     * timer built from the remaining time until that timer finishes.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Keeps the original 60 s timer so a shortened timer built in onResume can hand back to it
     * once it finishes.
     */
    private CountDownTimer mFullCountDownTimer;

    //判断验证码获取是否过期的标志量
    private boolean mIsTimeDownCountOver = true;

    //倒计时剩余的毫秒数
    private long mResidueTime;

    /**
     * Captcha key from the last successful captcha response; null until onRequestSuccess has run
     * at least once.
     */
    private String mKey;

    /**
     * Attached to the phone field only, in initListener, so the phone is rechecked while typing as
     * well as on focus loss.
     */
    private TextWatcher mWatcher;

    /**
     * The extra key here must match the one read in getArguments, or mPhoneNumber ends up null.
     */
    public static void startAction(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public Loader<ResetPasswordPresenter> createLoader() {
        // The presenter comes from a PresenterLoader factory, and each presenter it creates gets a
        // fresh ResetPasswordModel.
        return new PresenterLoader<>(this, new PresenterFactory<ResetPasswordPresenter>() {
            @Override
            public ResetPasswordPresenter create() {
                return new ResetPasswordPresenter(new ResetPasswordModel());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        // Colours the status bar with colorPrimary to match the title bar before the title text is
        // set.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));

        if (mTvTitlebarTitle != null)
            mTvTitlebarTitle.setText(getResources().getString(R.string.login_reset_password_title));
    }

    @Override
    public void initData() {

        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty field is ignored, leaving the button as it was. Any other length
                // disables the captcha button, so 10 or 12 characters turn it off. Exactly 11
                // characters hands the number to the presenter, whose legal or illegal callback
                // then sets the button's state.
                if (!TextUtils.isEmpty(getPhoneNumber())) {
                    if (getPhoneNumber().length() != 11) {
                        if (mTvResetPasswordGetCaptcha != null)
                            mTvResetPasswordGetCaptcha.setEnabled(false);
                    } else {
                        if (mPresenter != null)
                            mPresenter.checkPhoneNumber();
                    }
                }

            }
        };

        // Both fields start out pointing at the same 60 000 ms timer ticking every 1 000 ms; only
        // mCountDownTimer is ever replaced later.
        mCountDownTimer = mFullCountDownTimer = new CountDownTimer(60000L, 1000L) {

            /**
             * Callback fired on regular interval.
             *
             * @param millisUntilFinished The amount of time until finished.
             */
            @Override
            public void onTick(long millisUntilFinished) {

                // Recording the remaining time lets onResume restart from it and keeps
                // onViewClicked from requesting another captcha while the countdown runs. Integer
                // division truncates, so 45 300 ms shows as "45s 后" followed by the resend text.
                mResidueTime = millisUntilFinished;

                if (mTvResetPasswordGetCaptcha != null)
                    mTvResetPasswordGetCaptcha.setText(millisUntilFinished / 1000 + "s 后" + getString(R.string.login_captcha_resend));

            }

            /**
             * Callback fired when the time is up.
             */
            @Override
            public void onFinish() {

                // Resetting mResidueTime to 0 is what lets the next captcha click reach the
                // presenter again.
                mIsTimeDownCountOver = true;
                mResidueTime = 0;
                if (mTvResetPasswordGetCaptcha != null)
                    mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));

            }
        };

    }

    @Override
    public void initListener() {

        // Each field is validated when it loses focus, not while typing.
        mEtResetPasswordPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    //没有焦点
                    if (mPresenter != null)
                        mPresenter.checkPhoneNumber();
                }

            }
        });

        mEtResetPasswordCaptcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    //没有焦点
                    if (mPresenter != null)
                        mPresenter.checkCaptcha();

                }

            }
        });

        mEtResetPasswordFirstPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    //没有焦点
                    if (mPresenter != null)
                        mPresenter.checkPassword();

                }

            }
        });

        mEtResetPasswordSecondPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    //没有焦点
                    if (mPresenter != null)
                        mPresenter.comparePassword();

                }

            }
        });

        // Added after the focus listeners; the watcher was created in initData, so initData must
        // run before this method.
        mEtResetPasswordPhoneNumber.addTextChangedListener(mWatcher);

    }

    @Override
    public void onRequestSuccess(GetCaptchaResponse response) {
        // The key is stored for the presenter to read back through getKey; no view changes on
        // success.
        mKey = response.data.captchaKey;
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getPhoneNumber() {
        // Trimming means " 12345 " is checked and sent as "12345", and the 11-character rule in
        // the watcher applies to the trimmed text.
        return mEtResetPasswordPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCaptcha() {
        return mEtResetPasswordCaptcha.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtResetPasswordFirstPassword.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mEtResetPasswordSecondPassword.getText().toString().trim();
    }

    @Override
    public Integer getType() {
        return 3;
    }

    @Override
    public boolean timeDownCountOver() {
        // False from showTimeDownCountView until a timer's onFinish sets it back to true, so the
        // presenter can tell whether a countdown is running.
        return mIsTimeDownCountOver;
    }

    @Override
    public void onCaptchaLegal() {

        if (mTvResetPasswordErrorCaptcha != null)
            mTvResetPasswordErrorCaptcha.setVisibility(View.GONE);
        if (mEtResetPasswordCaptcha != null)
            mEtResetPasswordCaptcha.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onCaptchaIllegal() {

        if (mTvResetPasswordErrorCaptcha != null)
            mTvResetPasswordErrorCaptcha.setVisibility(View.VISIBLE);
        if (mEtResetPasswordCaptcha != null) {
            // The captcha field is made visible again because onPhoneNumberIllegal may have hidden
            // it.
            mEtResetPasswordCaptcha.setVisibility(View.VISIBLE);
            mEtResetPasswordCaptcha.setBackgroundResource(R.drawable.bg_answer_error);
        }


    }

    @Override
    public void onPhoneNumberLegal() {

        if (mTvResetPasswordErrorPhonenumber != null)
            mTvResetPasswordErrorPhonenumber.setVisibility(View.GONE);
        if (mEtResetPasswordPhoneNumber != null)
            mEtResetPasswordPhoneNumber.setBackgroundColor((getResources().getColor(R.color.white)));
        // This is the only callback that re-enables the captcha button after the watcher, an
        // illegal number or showCaptchaTimeOverView disabled it.
        if (mTvResetPasswordGetCaptcha != null)
            mTvResetPasswordGetCaptcha.setEnabled(true);

    }

    @Override
    public void onPhoneNumberIllegal() {

        if (mTvResetPasswordErrorPhonenumber != null)
            mTvResetPasswordErrorPhonenumber.setVisibility(View.VISIBLE);
        if (mEtResetPasswordPhoneNumber != null)
            mEtResetPasswordPhoneNumber.setBackgroundResource(R.drawable.bg_answer_error);
        // An illegal number hides the captcha field and its error text, so no captcha entry is
        // shown for an invalid number.
        if (mEtResetPasswordCaptcha != null)
            mEtResetPasswordCaptcha.setVisibility(View.GONE);
        if (mTvResetPasswordErrorCaptcha != null)
            mTvResetPasswordErrorCaptcha.setVisibility(View.GONE);
        if (mTvResetPasswordGetCaptcha != null)
            mTvResetPasswordGetCaptcha.setEnabled(false);

    }

    @Override
    public void onPasswordLegal() {

        if (mTvResetPasswordErrorPassword != null)
            mTvResetPasswordErrorPassword.setVisibility(View.GONE);
        if (mEtResetPasswordFirstPassword != null)
            mEtResetPasswordFirstPassword.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onPasswordIllegal() {

        if (mTvResetPasswordErrorPassword != null)
            mTvResetPasswordErrorPassword.setVisibility(View.VISIBLE);
        if (mEtResetPasswordFirstPassword != null)
            mEtResetPasswordFirstPassword.setBackgroundResource(R.drawable.bg_answer_error);

    }

    @Override
    public void onCompareResultSuccess() {

        if (mTvResetPasswordTwoPasswordNotEqual != null)
            mTvResetPasswordTwoPasswordNotEqual.setVisibility(View.GONE);
        if (mEtResetPasswordSecondPassword != null)
            mEtResetPasswordSecondPassword.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onCompareResultError() {

        if (mTvResetPasswordTwoPasswordNotEqual != null)
            mTvResetPasswordTwoPasswordNotEqual.setVisibility(View.VISIBLE);
        if (mEtResetPasswordSecondPassword != null)
            mEtResetPasswordSecondPassword.setBackgroundResource(R.drawable.bg_answer_error);

    }

    @Override
    public void showToast(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void onResetPasswordSuccess(LoginResponse response) {

        finish();

    }

    @Override
    public void showTimeDownCountView() {

        // The flag is cleared before the timer starts so the presenter sees the countdown as
        // running from the first tick.
        mIsTimeDownCountOver = false;
        mCountDownTimer.start();

    }

    @Override
    public void clearTimeDownCountView() {

    }

    @Override
    public void showCaptchaTimeOverView() {

        // cancelable(false) means the user can only leave the dialog through its confirm button.
        CustomDialog dialog = new CustomDialog.Builder()
                .content(R.string.login_reset_password_captcha_time_over_hint)
                .confirmContent(R.string.login_reset_password_I_know)
                .cancelable(false)
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the dialog is a DialogFragment it is shown through VdsAgent.showDialogFragment;
        // otherwise its own show method is called with the same fragment manager and no tag.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, null);
        }

        //将倒计时置0
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        // Zeroing the remaining time lets a later click request a new captcha, and keeps onResume
        // from restarting the cancelled countdown.
        mResidueTime = 0;
        if (mTvResetPasswordGetCaptcha != null) {
            mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));
            // The button reads as resend but stays disabled until onPhoneNumberLegal enables it
            // again.
            mTvResetPasswordGetCaptcha.setEnabled(false);
        }

    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_reset_password_get_captcha, R.id.tv_reset_password_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_reset_password_get_captcha:

                //显示输入验证码的输入框
                if (mEtResetPasswordCaptcha != null)
                    mEtResetPasswordCaptcha.setVisibility(View.VISIBLE);

                // Every click reveals the captcha field, but a request goes out only when
                // mResidueTime is 0. While a countdown has ticked, mResidueTime is above 0, so
                // clicks just show the field.
                if (mPresenter != null) {
                    if (mResidueTime == 0)
                        mPresenter.getCaptcha();

                }

                break;
            case R.id.tv_reset_password_commit:

                if (mPresenter != null)
                    mPresenter.resetPasswordAndGetUserInfo();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A nonzero remainder means a countdown was running. For example, if 23 000 ms were left,
        // the current timer is cancelled and replaced with a 23 000 ms timer that is started
        // below. With 0 nothing happens, so a fresh screen or a finished countdown is left alone.
        if (mResidueTime != 0) {

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = new CountDownTimer(mResidueTime, 1000L) {

                    /**
                     * Callback fired on regular interval.
                     *
                     * @param millisUntilFinished The amount of time until finished.
                     */
                    @Override
                    public void onTick(long millisUntilFinished) {

                        mResidueTime = millisUntilFinished;

                        if (mTvResetPasswordGetCaptcha != null)
                            mTvResetPasswordGetCaptcha.setText(millisUntilFinished / 1000 + "s 后" + getString(R.string.login_captcha_resend));

                    }

                    /**
                     * Callback fired when the time is up.
                     */
                    @Override
                    public void onFinish() {

                        mIsTimeDownCountOver = true;
                        mResidueTime = 0;
                        // Restores the 60 s timer so the next captcha request counts down the full
                        // span instead of the shortened one.
                        mCountDownTimer = mFullCountDownTimer;
                        if (mTvResetPasswordGetCaptcha != null)
                            mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));

                    }
                };
            }

            // Sets the running flag and starts whichever timer mCountDownTimer now holds.
            showTimeDownCountView();

        }

    }

}
