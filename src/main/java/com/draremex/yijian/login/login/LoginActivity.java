/*
 * First login screen: the user types a phone number, the login button appears once the trimmed
 * text is exactly 11 characters, and tapping it asks LoginPresenter to validate the number and
 * then query the server. On a true answer a confirm dialog leads to captcha login; on false the
 * password login opens; either way this screen finishes. The login button's clickable flag is the
 * lock against repeat requests: onViewClicked clears it and the presenter restores it through
 * setLoginBtnCanClick. A hidden label cycles through five environment indices, saved through
 * SpUtil and passed to ApiService.
 */
package com.draremex.yijian.login.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.widget.CustomDialog;

public class LoginActivity extends BaseMVPActivity<LoginPresenter, ILoginContract.View, ILoginContract.Model>
        implements ILoginContract.View {
    /**
     * Intent extra key for the entry type; getArguments reads it back with -1 as the default when
     * the extra is absent.
     */
    private static final String ENTER_LOGIN_TYPE = "ENTER_LOGIN_TYPE";
    /**
     * SpUtil key under which the chosen environment index is kept, so initData can restore it on
     * the next launch.
     */
    private static final String ENVIRONMENT_URL_COUNT = "ENVIRONMENT_URL_COUNT";
    @Bind(R.id.iv_login_top_pic)
    ImageView mIvLoginTopPic;
    @Bind(R.id.et_login_input_phone_number)
    EditText mEtLoginInputPhoneNumber;
    @Bind(R.id.iv_login)
    ImageView mIvLogin;
    @Bind(R.id.rl_login_input_phone_number)
    RelativeLayout mRlLoginInputPhoneNumber;
    @Bind(R.id.tv_login_login_hint)
    TextView mTvLoginLoginHint;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.tv_change_environment)
    TextView mTvChangeEnvironment;
    private int mEnterType;
    /**
     * Each call to showConfirmPhoneNumberDialog builds a new dialog and replaces this reference.
     */
    private CustomDialog mConfirmPhoneNumberDialog;
    /**
     * Created in initData and registered in initListener, so initData must run before
     * initListener.
     */
    private TextWatcher mWatcher;

    /**
     * Environment index from 0 to 4. It stays 4 when SpUtil returns -1 for ENVIRONMENT_URL_COUNT,
     * and each tap on the environment label advances it by one, wrapping from 4 back to 0.
     */
    private int mEnvironmentCount = 4;

    public LoginActivity() {
    }

    public static void startAction(Context context, int enterType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(ENTER_LOGIN_TYPE, enterType);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String loadingHint) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The presenter calls this when the direct-login check answers false: the trimmed number goes
     * to the password login screen and this screen closes.
     */
    @Override
    public void onRequestSuccess(Boolean response) {
        LoginByPasswordActivity.startAction(this, getPhoneNumber());
        this.finish();
    }

    @Override
    public void showConfirmPhoneNumberDialog() {
        // The dialog is not cancelable, so the user must press confirm, which opens captcha login
        // with the same number and finishes this screen, or cancel, whose listener does nothing.
        mConfirmPhoneNumberDialog = new CustomDialog.Builder()
                .title(R.string.login_confirm_phone_number)
                .content(getPhoneNumber())
                .confirmContent(R.string.confirm)
                .cancelable(false)
                .cancelContent("取消").setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        LoginByCaptchaActivity.startAction(LoginActivity.this, getPhoneNumber());
                        LoginActivity.this.finish();
                    }
                }).setOnCancelListener(new CustomDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                }).build();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Shown through VdsAgent when the dialog is a DialogFragment, otherwise directly; both
        // paths use the support fragment manager and no tag.
        if (!(mConfirmPhoneNumberDialog instanceof DialogFragment)) {
            mConfirmPhoneNumberDialog.show(supportFragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) mConfirmPhoneNumberDialog, supportFragmentManager, null);
        }
    }

    @Override
    public void hideInputPhoneTextView() {
        // The null check covers calls made after the binder's unbind has cleared the field.
        if (mTvLoginLoginHint != null) {
            if (mTvLoginLoginHint.getVisibility() == View.VISIBLE) {
                mTvLoginLoginHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoginBtnVisiable(Boolean visiable) {
        // The flag is unboxed, so a null argument would throw; checkTextChange always passes the
        // result of a comparison.
        if (visiable) {
            mIvLogin.setVisibility(View.VISIBLE);
        } else {
            mIvLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public String getPhoneNumber() {
        // Only leading and trailing spaces are removed, so 13800138000 typed with spaces around it
        // gives 11 characters, while any inner space still counts toward the length that
        // checkTextChange checks.
        return mEtLoginInputPhoneNumber.getText().toString().trim();
    }

    @Override
    public void onPhoneNumberLegal() {
        // This is the second step of the login flow: the presenter calls it after the number check
        // succeeds, and it starts the network check.
        if (mPresenter != null) {
            mPresenter.canLoginDirectly();
        }
    }

    @Override
    public void setLoginBtnCanClick() {
        // This undoes the lock that onViewClicked set before the number check began.
        if (mIvLogin != null) {
            mIvLogin.setClickable(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getArguments(Intent intent) {
        mEnterType = intent.getIntExtra(ENTER_LOGIN_TYPE, -1);
    }

    @Override
    public void initView() {
        //状态栏
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        // The environment label starts hidden, yet initData still sets its text and applies the
        // stored index to ApiService.
        mTvChangeEnvironment.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }
            }
        };
        // A stored -1 leaves mEnvironmentCount at its default of 4.
        int urlCount = SpUtil.getInstance(this).getInt(ENVIRONMENT_URL_COUNT);
        if (urlCount != -1) {
            mEnvironmentCount = urlCount;
        }
        setTextAndChangeEnvironmentUrl();

    }

    @Override
    public void initListener() {
        mEtLoginInputPhoneNumber.addTextChangedListener(mWatcher);
    }

    @Override
    public Loader<LoginPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<LoginPresenter>() {
            @Override
            public LoginPresenter create() {
                return new LoginPresenter(new LoginModel());
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.iv_login, R.id.tv_change_environment})
    public void onViewClicked(View view) {
        // Clicks inside the fast-double-click window are dropped, except on the environment label,
        // which may be tapped in quick succession.
        if (!AvoidDoubleClickUtil.isFastDoubleClick(1000) || view.getId() == R.id.tv_change_environment) {
            switch (view.getId()) {
                case R.id.iv_titlebar_back:
                    finish();
                    break;
                case R.id.iv_login:
                    if (mPresenter != null) {
                        if (mIvLogin != null) {
                            // The clickable flag acts as a lock. It is cleared here and set again
                            // only through setLoginBtnCanClick, which runs when the check fails,
                            // when the device is offline, or when the request completes, so a
                            // second tap in between does nothing.
                            if (mIvLogin.isClickable()) {
                                mIvLogin.setClickable(false);//防止重复点击
                                mPresenter.checkPhoneNumber();
                            }
                        }
                    }

                    break;
                case R.id.tv_change_environment:
                    // The index cycles 0, 1, 2, 3, 4, 0; a stored value outside that range matches
                    // no case and stays unchanged.
                    switch (mEnvironmentCount) {
                        case 0:
                            mEnvironmentCount = 1;
                            break;
                        case 1:
                            mEnvironmentCount = 2;
                            break;
                        case 2:
                            mEnvironmentCount = 3;
                            break;
                        case 3:
                            mEnvironmentCount = 4;
                            break;
                        case 4:
                            mEnvironmentCount = 0;
                            break;
                    }
                    // Duration records are cleared whenever the environment changes, but only if
                    // the DAO is available.
                    DurationRecordDao durationRecordDao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
                    if (durationRecordDao != null) {
                        durationRecordDao.clearRecord();
                    }
                    // The index is saved before it is applied, so initData restores this choice on
                    // the next launch.
                    SpUtil.getInstance(this).putInt(ENVIRONMENT_URL_COUNT, mEnvironmentCount);
                    setTextAndChangeEnvironmentUrl();
                    break;
            }
        }
    }

    private void setTextAndChangeEnvironmentUrl() {
        // Each index gets its own label text; an index outside 0 to 4 leaves the text as it was
        // but is still passed to ApiService.
        switch (mEnvironmentCount) {
            case 0:
                mTvChangeEnvironment.setText("API 0");
                break;
            case 1:
                mTvChangeEnvironment.setText("API 0-1");
                break;
            case 2:
                mTvChangeEnvironment.setText("API 1");
                break;
            case 3:
                mTvChangeEnvironment.setText("API 2");
                break;
            case 4:
                mTvChangeEnvironment.setText("API 正式");
                break;
        }
        ApiService.setBaseUrlAcrodintCount(mEnvironmentCount);
    }
}
