package com.draremex.yijian.login.resetpassword;

import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;

public class ResetPasswordPresenter extends BaseMVPPresenter<IResetPasswordContract.View, IResetPasswordContract.Model>
        implements IResetPasswordContract.Presenter {

    public ResetPasswordPresenter(IResetPasswordContract.Model model) {
        super(model);
    }

    private boolean isPhoneLegal(IResetPasswordContract.View view) {
        return RegUtils.isPhone(view.getPhoneNumber());
    }

    private boolean isCaptchaLegal(IResetPasswordContract.View view) {
        return view.getCaptcha().matches("\\d{4,6}");
    }

    private boolean isPasswordLegal(IResetPasswordContract.View view) {
        int length = view.getPassword().length();
        return length >= 6 && length <= 16;
    }

    @Override
    public void checkPhoneNumber() {
        checkViewAttachStatus();
        IResetPasswordContract.View view = getMvpView();
        if (isPhoneLegal(view)) {
            view.onPhoneNumberLegal();
        } else {
            view.onPhoneNumberIllegal();
        }
    }

    @Override
    public void checkCaptcha() {
        checkViewAttachStatus();
        IResetPasswordContract.View view = getMvpView();
        if (isCaptchaLegal(view)) {
            view.onCaptchaLegal();
        } else {
            view.onCaptchaIllegal();
        }
    }

    @Override
    public void checkPassword() {
        checkViewAttachStatus();
        IResetPasswordContract.View view = getMvpView();
        if (isPasswordLegal(view)) {
            view.onPasswordLegal();
        } else {
            view.onPasswordIllegal();
        }
    }

    @Override
    public void comparePassword() {
        checkViewAttachStatus();
        IResetPasswordContract.View view = getMvpView();
        if (view.getPassword().equals(view.getNewPassword())) {
            view.onCompareResultSuccess();
        } else {
            view.onCompareResultError();
        }
    }

    /**
     * Sends a code to a valid number unless a countdown is running. When the server refuses, the
     * view shows that no more codes can be sent.
     */
    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        if (!isPhoneLegal(view)) {
            view.onPhoneNumberIllegal();
            return;
        }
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
    public void resetPasswordAndGetUserInfo() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        if (!isPhoneLegal(view)) {
            view.onPhoneNumberIllegal();
            return;
        }
        if (!isCaptchaLegal(view)) {
            view.onCaptchaIllegal();
            return;
        }
        if (!isPasswordLegal(view)) {
            view.onPasswordIllegal();
            return;
        }
        if (!view.getPassword().equals(view.getNewPassword())) {
            view.onCompareResultError();
            return;
        }
        if (TextUtils.isEmpty(view.getKey())) {
            view.showToast("请先获取验证码");
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        getMvpModel().resetPasswordAndGetUserInfo(view.getPhoneNumber(), view.getPassword(), view.getKey(),
                view.getCaptcha(), new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        view.showToast("密码重置成功");
                        view.onResetPasswordSuccess(response);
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
}
