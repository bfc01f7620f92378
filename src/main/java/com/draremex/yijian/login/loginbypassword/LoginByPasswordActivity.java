/*
 * Shows the password step of login for a phone number passed in the intent, and hands the user's
 * actions to a presenter built by a loader. getArguments reads the number and initData builds the
 * text watcher that initListener attaches, so initData has to run before initListener or the field
 * would get a null watcher. Edits and clicks go to the presenter, and the contract's view methods,
 * such as setLoginBtnVisiable, clearErrorView, onPasswordLegal and the request callbacks, are how
 * it reports back. A successful login posts an event and closes the screen, while a failed one
 * shows the error state with the password in clear text.
 */
package com.draremex.yijian.login.loginbypassword;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

//注册用户登录页(通过手机号码和登陆时候的密码直接登陆)
public class LoginByPasswordActivity extends BaseMVPActivity<LoginByPasswordPresenter, ILoginByPasswordContract.View, ILoginByPasswordContract.Model> implements CompoundButton.OnCheckedChangeListener,ILoginByPasswordContract.View {

    @Bind(R.id.iv_login_password_top_pic)
    ImageView mIvLoginPasswordTopPic;
    @Bind(R.id.tv_login_password_phonenumber)
    TextView mTvLoginPasswordPhonenumber;
    @Bind(R.id.tv_login_password_hint)
    TextView mTvLoginPasswordHint;
    @Bind(R.id.et_login_input_password)
    EditText mEtLoginInputPassword;
    @Bind(R.id.cb_login_password)
    CheckBox mCbLoginPassword;
    @Bind(R.id.iv_login_password)
    ImageView mIvLoginPassword;
    @Bind(R.id.ll_login_password_input_password)
    LinearLayout mLlLoginPasswordInputPassword;
    @Bind(R.id.tv_login_password_forget_password)
    TextView mTvLoginPasswordForgetPassword;
    @Bind(R.id.tv_login_password_error_password)
    TextView mTvLoginPasswordErrorPassword;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    private String mPhoneNumber;

    /**
     * The extra key must match the one read in getArguments. The number is shown on screen and
     * passed on to the reset-password screen.
     */
    public static void startAction(Context context,String phoneNumber){
        Intent intent=new Intent(context,LoginByPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER",phoneNumber);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    public void getArguments(Intent intent) {
        // This is null if the extra is absent, and initView would then show the text "null" ahead
        // of the registered notice.
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if(mTitleBar!=null){
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        // The label is the raw phone number with the registered-notice string appended, and no
        // separator is added here.
        mTvLoginPasswordPhonenumber.setText(mPhoneNumber+getResources().getString(R.string.login_password_has_regist));
    }

    /**
     * The watcher is built in initData and attached in initListener, and it is kept as a field so
     * both hooks share the same instance.
     */
    private TextWatcher mWatcher;

    @Override
    public void initData() {
        mWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A before value greater than count means characters were removed: deleting one
                // character gives before 1 and count 0. Any deletion checks the box, which
                // switches the field to clear text through onCheckedChanged.
                if(before>count&&mCbLoginPassword!=null){
                    mCbLoginPassword.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, deletions included, so the presenter can re-check
                // the input each time.
                if(mPresenter!=null){
                    mPresenter.checkTextChange();
                }
            }
        };

    }

    @Override
    public void initListener() {
        mEtLoginInputPassword.addTextChangedListener(mWatcher);
        mCbLoginPassword.setOnCheckedChangeListener(this);
    }

    @Override
    public Loader<LoginByPasswordPresenter> createLoader() {
        // The factory builds the presenter with a fresh model whenever the loader asks it to
        // create one.
        return new PresenterLoader<>(this, new PresenterFactory<LoginByPasswordPresenter>() {
            @Override
            public LoginByPasswordPresenter create() {
                return new LoginByPasswordPresenter(new LoginByPasswordModel());
            }
        });
    }


    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is reported to the GrowingIO agent first, and then masking is switched to
        // match the box.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        setCleartextPassword(isChecked);
    }

    @Override
    public void showLoading(String loadingMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoginBtnVisiable(Boolean visiable) {
        // A null argument would throw when unboxed. GONE takes the login image out of the layout
        // rather than only hiding it.
        if(visiable){
            mIvLoginPassword.setVisibility(View.VISIBLE);
        }else {
            mIvLoginPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearErrorView() {
        // This undoes the error state that onRequestError sets: the error text is hidden and the
        // input row gets its normal background back.
        if(mTvLoginPasswordErrorPassword!=null&&mTvLoginPasswordErrorPassword.getVisibility()== View.VISIBLE){
            mTvLoginPasswordErrorPassword.setVisibility(View.GONE);
        }
        if(mLlLoginPasswordInputPassword!=null){
            mLlLoginPasswordInputPassword.setBackgroundResource(R.drawable.login_input_phone_bg);
        }
    }

    @Override
    public void onRequestSuccess(LoginResponse loginResponse) {
        // Subscribers on the default bus learn of the login through this string event before the
        // screen closes.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGIN");
        finish();
    }

    @Override
    public void onRequestError(String message) {
        // Checking the box makes the typed password visible through onCheckedChanged, next to the
        // error text and error background.
        if(mCbLoginPassword!=null){
            mCbLoginPassword.setChecked(true);
        }
        if(mTvLoginPasswordErrorPassword!=null){
            mTvLoginPasswordErrorPassword.setVisibility(View.VISIBLE);
        }
        if(mLlLoginPasswordInputPassword!=null){
            mLlLoginPasswordInputPassword.setBackgroundResource(R.drawable.bg_password_error);
        }
    }

    @Override
    public String getPassword() {
        // The text is trimmed, so leading and trailing spaces never reach the presenter as part of
        // the password.
        return mEtLoginInputPassword.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public Integer getLoginType() {
        return 1;
    }

    @Override
    public void onPasswordLegal() {
        if(mPresenter!=null){
            // The keyboard is hidden before the login request starts. Nothing happens if no
            // presenter is attached yet.
            CommonUtils.hideSoftInput(this);
            mPresenter.loginByPassword();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void setCleartextPassword(Boolean isCleartextPassword) {
        if(isCleartextPassword){
            mEtLoginInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            mEtLoginInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation moves the cursor, so it is put back at the end of the
        // trimmed text. For "ab  " the cursor lands at 2, before the trailing spaces. The trimmed
        // length never exceeds the full length, so the index stays in range.
        mEtLoginInputPassword.setSelection(getPassword().length());
    }


    @OnClick({R.id.iv_login_password, R.id.tv_login_password_forget_password,R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // A click on any of the three views is dropped when AvoidDoubleClickUtil reports a repeat
        // within its 1000L window, on top of the binder's own debouncing.
        if(AvoidDoubleClickUtil.isFastDoubleClick(1000L)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_login_password:
                if(mPresenter!=null){
                    mPresenter.checkPassword();
                }
                break;

            // The reset screen gets the same phone number, and this screen closes so that going
            // back skips it.
            case R.id.tv_login_password_forget_password:
                ResetPasswordActivity.startAction(this,mPhoneNumber);
                finish();
                break;
            // Back in the title bar only closes the screen and never calls the presenter.
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
