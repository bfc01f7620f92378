package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface ILoginByCaptchaContract {

    interface Model extends BaseMVPModel {
        void getCaptcha(String phoneNumber, int type, Callback<GetCaptchaResponse> callback);

        void loginAndGetUserInfoByCaptcha(String phoneNumber, String key, String captcha, Callback<LoginResponse> callback);
    }

    interface View extends BaseRequestView<GetCaptchaResponse> {
        String getKey();

        String getPhoneNumber();

        String getCaptcha();

        Integer getType();

        void showTimeDownCountView();

        void clearTimeDownCountView();

        void onCaptchaLegal();

        void showToast(String message);

        void onLoginByCaptchaSuccess();

        void clearErrorView();

        void showErrorView();

        boolean timeDownCountOver();

        void showCaptchaTimeOverView();
    }

    interface Presenter {
        void getCaptcha();

        void checkTextChange();

        void checkCaptcha();

        void loginAndGetUserInfoByCaptcha();
    }
}
