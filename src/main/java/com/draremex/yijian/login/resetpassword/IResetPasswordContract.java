package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface IResetPasswordContract {

    interface Model extends BaseMVPModel {
        void getCaptcha(String phoneNumber, int type, Callback<GetCaptchaResponse> callback);

        void resetPasswordAndGetUserInfo(String phoneNumber, String newPassword, String key, String captcha,
                                         Callback<LoginResponse> callback);
    }

    interface View extends BaseRequestView<GetCaptchaResponse> {
        String getKey();

        String getPhoneNumber();

        String getCaptcha();

        String getPassword();

        String getNewPassword();

        Integer getType();

        boolean timeDownCountOver();

        void onCaptchaLegal();

        void onCaptchaIllegal();

        void onPhoneNumberLegal();

        void onPhoneNumberIllegal();

        void onPasswordLegal();

        void onPasswordIllegal();

        void onCompareResultSuccess();

        void onCompareResultError();

        void showToast(String error);

        void onResetPasswordSuccess(LoginResponse response);

        void showTimeDownCountView();

        void clearTimeDownCountView();

        void showCaptchaTimeOverView();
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
