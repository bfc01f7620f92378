/*
 * Drives the SMS-code sign-in screen. It sends codes through the shared captcha logic and clears
 * the error state as the user types. It checks the typed code and key before login, then asks the
 * model to sign in with the phone number, key and code. Each entry point throws
 * MvpViewNotAttachedException when no view is attached.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.text.TextUtils;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

public class LoginByCaptchaPresenter extends BaseCaptchaPresenter<ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.Presenter {

    public LoginByCaptchaPresenter(ILoginByCaptchaContract.Model model) {
        super(model);
    }

    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        // No phone-number check is made here, unlike on the reset screen; the countdown and
        // network checks in sendCaptcha still apply.
        sendCaptcha(getMvpView());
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
        // The pattern must match the whole string: "1234" and "123456" pass, while "123",
        // "1234567" or "12a4" show the error view. TextUtils.isEmpty comes first, so a null code
        // never reaches matches.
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
        if (!isNetworkConnected(view)) {
            return;
        }
        // Nothing here re-checks the code format or the key; that is done by checkCaptcha, which
        // reports a good code through onCaptchaLegal.
        getMvpModel().loginAndGetUserInfoByCaptcha(view.getPhoneNumber(), view.getKey(), view.getCaptcha(),
                new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        view.onLoginByCaptchaSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed login marks the code field as wrong and shows the failure
                        // message as a toast.
                        view.showErrorView();
                        view.showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
