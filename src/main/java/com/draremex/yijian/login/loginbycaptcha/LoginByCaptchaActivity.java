/*
 * Logs a phone number in with a captcha: the presenter is asked for a captcha, the returned key is
 * kept, and the user types the code and submits it. A 60-second CountDownTimer throttles resends.
 * mResidueTime holds the milliseconds left and is 0 when no countdown is pending, which gates both
 * the automatic request in onStart and manual resends. onResume restarts an interrupted countdown
 * from mResidueTime with a shorter timer and puts the full one back once it finishes. The
 * presenter reads the key, phone number and typed code through the getters and drives the error,
 * time-over and success views through the contract callbacks.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.PasswordInputView;

import org.greenrobot.eventbus.EventBus;

public class LoginByCaptchaActivity
        extends
        BaseMVPActivity<LoginByCaptchaPresenter, ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.View {

    @Bind(R.id.iv_login_captcha_top_pic)
    ImageView mIvLoginCaptchaTopPic;
    @Bind(R.id.tv_login_catpcha_hint)
    TextView   mTvLoginCatpchaHint;
    @Bind(R.id.tv_login_catpcha_phonenumber)
    TextView   mTvLoginCatpchaPhonenumber;
    @Bind(R.id.piv_login_captcha)
    PasswordInputView mPivLoginCaptcha;
    @Bind(R.id.tv_login_captcha_error_captcha)
    TextView mTvLoginCaptchaErrorCaptcha;
    @Bind(R.id.tv_login_catpcha_resend_captcha)
    TextView   mTvLoginCatpchaResendCaptcha;
    @Bind(R.id.tv_login_catpcha_login)
    TextView   mTvLoginCatpchaLogin;
    @Bind(R.id.tv_titlebar_title)
    TextView   mTvTitlebarTitle;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.ll_captcha_time_over_view)
    LinearLayout mLLCaptchaTimeOverView;

    /**
     * Read from the launching intent, shown on screen and handed back to the presenter by
     * getPhoneNumber.
     */
    private String            mPhoneNumber;
    private TextWatcher       mWatcher;
    private CountDownTimer    mCountDownTimer;
    /**
     * Starts true, turns false whenever a countdown starts and true again in onFinish; the
     * presenter reads it through timeDownCountOver.
     */
    private boolean           mIsTimeDownCountOver = true;
    private String            mKey;
    /**
     * Milliseconds left as of the last tick, for example 45000 after the tick at 45 s; onFinish
     * resets it to 0.
     */
    private long              mResidueTime;
    /**
     * Keeps the 60-second timer so it can be restored after a shortened resume timer replaces
     * mCountDownTimer.
     */
    private CountDownTimer    mFullCountDownTimer;


    /**
     * The extra key must match the one getArguments reads, or mPhoneNumber ends up null.
     */
    public static void startAction(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginByCaptchaActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        context.startActivity(intent);
    }

    @Override protected void onStart() {
        super.onStart();
        // A captcha is requested only when no countdown is pending; the timer is then started
        // either way.
        if (mPresenter != null && mResidueTime == 0) {
            mPresenter.getCaptcha();
        }
        showTimeDownCountView();
    }

    @Override public void onRequestSuccess(GetCaptchaResponse response) {
        // Stored so that getKey can hand it back to the presenter when the code is checked.
        mKey = response.data.captchaKey;
    }

    @Override public void onRequestError(String message) {
        showToast(message);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_login_by_captcha;
    }

    @Override public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override public void initView() {

        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        mTvLoginCatpchaPhonenumber.setText(mPhoneNumber);

    }

    @Override public void initData() {
        mWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the code field lets the presenter re-validate; it is skipped while
                // the presenter is not yet attached.
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }

            }
        };

        // Both fields share one instance at first. Ticks come every 1000 ms over 60000 ms, so the
        // label counts down from about 59 s to 1 s before onFinish.
        mCountDownTimer = mFullCountDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResidueTime = millisUntilFinished;
                if (mTvLoginCatpchaResendCaptcha != null) {
                    // Integer division truncates: a tick at 44999 ms shows 44.
                    mTvLoginCatpchaResendCaptcha.setText(millisUntilFinished / 1000 + "s 后"
                            + getString(R.string.login_captcha_resend));
                }
            }

            @Override
            public void onFinish() {
                mIsTimeDownCountOver = true;
                mResidueTime = 0;
                if (mTvLoginCatpchaResendCaptcha != null) {
                    mTvLoginCatpchaResendCaptcha
                            .setText(getString(R.string.login_captcha_resend));
                }
            }
        };

    }

    @Override public void initListener() {
        // mWatcher must already have been built by initData, otherwise a null watcher is
        // registered.
        mPivLoginCaptcha.addTextChangedListener(mWatcher);

    }

    @Override public String getKey() {
        return mKey;
    }

    @Override public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override public String getCaptcha() {
        // Trimming drops surrounding spaces, so the presenter gets only the typed characters.
        return mPivLoginCaptcha.getText().toString().trim();
    }

    @Override public Integer getType() {
        return 1;
    }

    @Override public void showTimeDownCountView() {
        // The flag is cleared before start so the presenter sees the countdown as running from the
        // first tick.
        mIsTimeDownCountOver = false;

        mCountDownTimer.start();
    }

    @Override public void clearTimeDownCountView() {
    }

    @Override public void onCaptchaLegal() {
        if (mPresenter != null) {
            // Called once the presenter judges the typed code acceptable; the actual login is
            // delegated back to it.
            mPresenter.loginAndGetUserInfoByCaptcha();
        }
    }

    @Override public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override public void onLoginByCaptchaSuccess() {
        // Other screens listening on the default EventBus learn of the login through this string
        // before the screen closes.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGIN");
        finish();
    }

    @Override public void clearErrorView() {
        if (mTvLoginCaptchaErrorCaptcha != null
                && mTvLoginCaptchaErrorCaptcha.getVisibility() == View.VISIBLE) {
            mTvLoginCaptchaErrorCaptcha.setVisibility(View.GONE);
        }
        if (mPivLoginCaptcha != null) {
            // Restores the normal input background that showErrorView replaced with the error
            // background.
            mPivLoginCaptcha.setBackgroundResource(R.drawable.login_input_phone_bg);
        }


    }

    @Override public void showErrorView() {
        if (mTvLoginCaptchaErrorCaptcha != null) {
            mTvLoginCaptchaErrorCaptcha.setVisibility(View.VISIBLE);
        }

        if (mPivLoginCaptcha != null) {
            mPivLoginCaptcha.setBackgroundResource(R.drawable.bg_answer_error);
        }

    }

    @Override public boolean timeDownCountOver() {
        return mIsTimeDownCountOver;
    }

    @Override public void showCaptchaTimeOverView() {
        // The countdown is stopped so no later tick overwrites the reset label; the resend link is
        // then hidden in favour of the time-over panel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mTvLoginCatpchaResendCaptcha != null) {
            mTvLoginCatpchaResendCaptcha.setText(getString(R.string.login_captcha_resend));
            mTvLoginCatpchaResendCaptcha.setVisibility(View.GONE);
        }
        if (mLLCaptchaTimeOverView != null) {
            mLLCaptchaTimeOverView.setVisibility(View.VISIBLE);
        }

    }

    @Override public Loader<LoginByCaptchaPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<LoginByCaptchaPresenter>() {
            @Override public LoginByCaptchaPresenter create() {
                return new LoginByCaptchaPresenter(new LoginByCaptchaModel());
            }
        });
    }


    @OnClick({ R.id.tv_login_catpcha_login, R.id.tv_login_catpcha_resend_captcha,
            R.id.iv_titlebar_back })
    public void onViewClicked(View view) {
        // A click that the utility reports as a fast repeat is dropped before the id switch.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login_catpcha_login:
                if (mPresenter != null) {
                    mPresenter.checkCaptcha();
                }

                break;
            case R.id.tv_login_catpcha_resend_captcha:
                // A resend is allowed only once the countdown has finished and reset mResidueTime
                // to 0.
                if (mPresenter != null && mResidueTime == 0) {
                    mPresenter.getCaptcha();
                }

                break;

            case R.id.iv_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override protected void onDestroy() {
        // The timer is cancelled so its callbacks stop touching views, and the field is nulled,
        // which is why other users of it check for null.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        // Continue an interrupted countdown with the time that was left
        if (mResidueTime != 0) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                // The replacement timer runs only for the time that was left; for example, 23000
                // ms left gives a countdown from about 22 s.
                mCountDownTimer = new CountDownTimer(mResidueTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mResidueTime = millisUntilFinished;
                        if (mTvLoginCatpchaResendCaptcha != null) {
                            mTvLoginCatpchaResendCaptcha
                                    .setText(millisUntilFinished / 1000 + "s 后"
                                            + getString(R.string.login_captcha_resend));
                        }
                    }

                    @Override
                    public void onFinish() {
                        mIsTimeDownCountOver = true;
                        mResidueTime = 0;
                        // Switches back to the full 60-second timer so the next countdown after a
                        // resend lasts the whole minute.
                        mCountDownTimer = mFullCountDownTimer;
                        if (mTvLoginCatpchaResendCaptcha != null) {
                            mTvLoginCatpchaResendCaptcha
                                    .setText(getString(R.string.login_captcha_resend));
                        }
                    }
                };
            }
            // Restarts through the shared path so mIsTimeDownCountOver is cleared again while the
            // countdown resumes.
            showTimeDownCountView();
        }
    }
}
