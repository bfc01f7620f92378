/*
 * Declares the roles of password reset. The model sends codes through the shared captcha contract
 * and resets the password while signing in. The view adds the key, the code and the password typed
 * twice, with a legal/illegal callback pair for each field the presenter checks.
 */
package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.loginbycaptcha.ICaptchaContract;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;

public interface IResetPasswordContract {

    interface Model extends BaseMVPModel, ICaptchaContract.Model {
        /**
         * The presenter passes the view's getPassword as newPassword, after checking that it
         * equals getNewPassword.
         */
        void resetPasswordAndGetUserInfo(String phoneNumber, String newPassword, String key, String captcha,
                                         Callback<LoginResponse> callback);
    }

    interface View extends ICaptchaContract.View {
        String getKey();

        String getCaptcha();

        String getPassword();

        String getNewPassword();

        void onCaptchaLegal();

        void onCaptchaIllegal();

        void onPhoneNumberLegal();

        void onPhoneNumberIllegal();

        void onPasswordLegal();

        void onPasswordIllegal();

        void onCompareResultSuccess();

        void onCompareResultError();

        /**
         * Receives the LoginResponse, because a reset request also yields a signed-in user.
         */
        void onResetPasswordSuccess(LoginResponse response);

        void clearTimeDownCountView();
    }

    interface Presenter {
        void checkPhoneNumber();

        void checkCaptcha();

        void checkPassword();

        void comparePassword();

        void getCaptcha();

        void resetPasswordAndGetUserInfo();
    }
}
