/*
 * Validates the reset form field by field and sends both codes and the reset request. Three
 * private predicates hold the phone, code and password rules. The public check methods report each
 * rule through its legal/illegal callback. resetPasswordAndGetUserInfo reruns all the rules in
 * form order before any network call. Every public method throws MvpViewNotAttachedException when
 * no view is attached.
 */
package com.draremex.yijian.login.resetpassword;

import android.text.TextUtils;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.loginbycaptcha.BaseCaptchaPresenter;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.RegUtils;

public class ResetPasswordPresenter extends BaseCaptchaPresenter<IResetPasswordContract.View, IResetPasswordContract.Model>
        implements IResetPasswordContract.Presenter {

    public ResetPasswordPresenter(IResetPasswordContract.Model model) {
        super(model);
    }

    private boolean isPhoneLegal(IResetPasswordContract.View view) {
        // The phone rule is entirely RegUtils.isPhone's; this class adds none of its own.
        return RegUtils.isPhone(view.getPhoneNumber());
    }

    private boolean isCaptchaLegal(IResetPasswordContract.View view) {
        // The whole string must be 4 to 6 digits: "0042" passes, while "42" and "0042 " fail.
        // getCaptcha must not return null, since matches is called on it directly.
        return view.getCaptcha().matches("\\d{4,6}");
    }

    private boolean isPasswordLegal(IResetPasswordContract.View view) {
        // The range is 6 to 16 characters inclusive, the same as password sign-in; getPassword
        // must not return null.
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
        // Compares the first entry with the confirmation. equals is exact and case-sensitive, and
        // getPassword must not be null.
        if (view.getPassword().equals(view.getNewPassword())) {
            view.onCompareResultSuccess();
        } else {
            view.onCompareResultError();
        }
    }

    /** Sends a code to a valid number (see sendCaptcha). */
    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // An invalid number is reported through onPhoneNumberIllegal and no request is made.
        if (!isPhoneLegal(view)) {
            view.onPhoneNumberIllegal();
            return;
        }
        sendCaptcha(view);
    }

    @Override
    public void resetPasswordAndGetUserInfo() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // Checks run in form order, and the first failure reports and returns, so one field is
        // flagged per attempt. With both a bad phone and a bad code, only the phone is marked.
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
        // The key check follows the field checks, so a correctly filled form with no key gets the
        // toast instead of a field error.
        if (TextUtils.isEmpty(view.getKey())) {
            view.showToast("请先获取验证码");
            return;
        }
        // The network check comes last, so field errors still show while offline.
        if (!isNetworkConnected(view)) {
            return;
        }
        getMvpModel().resetPasswordAndGetUserInfo(view.getPhoneNumber(), view.getPassword(), view.getKey(),
                view.getCaptcha(), new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The view is re-read on each result instead of being captured. A result
                        // that arrives after detachView therefore finds null and is dropped.
                        IResetPasswordContract.View current = getMvpView();
                        if (current == null) {
                            return;
                        }
                        // The toast is shown before onResetPasswordSuccess receives the login
                        // response.
                        current.showToast("密码重置成功");
                        current.onResetPasswordSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        IResetPasswordContract.View current = getMvpView();
                        if (current == null) {
                            return;
                        }
                        current.onRequestError(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
