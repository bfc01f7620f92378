/*
 * Declares the roles of SMS-code sign-in. It widens the shared code-sending contract with a login
 * call on the model, view accessors for the key and the typed code, error-state hooks, and four
 * presenter entry points.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;

public interface ILoginByCaptchaContract {

    interface Model extends BaseMVPModel, ICaptchaContract.Model {
        /**
         * The key and captcha are passed on to the phone login request as given, together with the
         * phone number.
         */
        void loginAndGetUserInfoByCaptcha(String phoneNumber, String key, String captcha, Callback<LoginResponse> callback);
    }

    interface View extends ICaptchaContract.View {
        String getKey();

        String getCaptcha();

        void clearTimeDownCountView();

        void onCaptchaLegal();

        void onLoginByCaptchaSuccess();

        void clearErrorView();

        void showErrorView();
    }

    interface Presenter {
        void getCaptcha();

        void checkTextChange();

        void checkCaptcha();

        void loginAndGetUserInfoByCaptcha();
    }
}
