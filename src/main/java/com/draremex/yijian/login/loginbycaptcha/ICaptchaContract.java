package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * Sending an SMS code to the number on a screen (code sign-in, password reset).
 */
public interface ICaptchaContract {

    interface Model {
        void getCaptcha(String phoneNumber, int type, Callback<GetCaptchaResponse> callback);
    }

    interface View extends BaseRequestView<GetCaptchaResponse> {
        String getPhoneNumber();

        Integer getType();

        boolean timeDownCountOver();

        void showToast(String message);

        void showTimeDownCountView();

        void showCaptchaTimeOverView();
    }
}
