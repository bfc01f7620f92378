package com.draremex.yijian.login.loginbycaptcha;

import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class LoginByCaptchaPresenter extends BaseMVPPresenter<ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.Presenter {

    public LoginByCaptchaPresenter(ILoginByCaptchaContract.Model model) {
        super(model);
    }

    /**
     * Sends a new code unless a countdown is running. When the server refuses to send one, the
     * countdown stops and the view shows that no more codes can be sent.
     */
    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        if (!view.timeDownCountOver()) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        getMvpModel().getCaptcha(view.getPhoneNumber(), view.getType(), new Callback<GetCaptchaResponse>() {
            @Override
            public void onSuccess(GetCaptchaResponse response) {
                if (response.s == 1 && response.data != null) {
                    view.onRequestSuccess(response);
                    view.showTimeDownCountView();
                } else {
                    view.onRequestError(response.m);
                    view.showCaptchaTimeOverView();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkTextChange() {
        checkViewAttachStatus();
        getMvpView().clearErrorView();
    }

    /** A code is 4 to 6 digits and needs the key of a code sent before. */
    @Override
    public void checkCaptcha() {
        checkViewAttachStatus();
        ILoginByCaptchaContract.View view = getMvpView();
        String captcha = view.getCaptcha();
        if (TextUtils.isEmpty(captcha) || !captcha.matches("\\d{4,6}")) {
            view.showErrorView();
        } else if (TextUtils.isEmpty(view.getKey())) {
            view.showToast("请先获取验证码");
        } else {
            view.onCaptchaLegal();
        }
    }

    @Override
    public void loginAndGetUserInfoByCaptcha() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        getMvpModel().loginAndGetUserInfoByCaptcha(view.getPhoneNumber(), view.getKey(), view.getCaptcha(),
                new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        view.onLoginByCaptchaSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorView();
                        view.showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
