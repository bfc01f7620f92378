/*
 * Declares the roles of password sign-in. The model logs in with phone number, password and login
 * type. The view also shows loading and request results. The presenter handles typing, the
 * password-length check and the login itself.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface ILoginByPasswordContract {

    interface Model extends BaseMVPModel {
        /**
         * loginType is both stored in preferences by the model and sent with the login request.
         */
        void loginByPassword(String phoneNumber, String password, int loginType, Callback<LoginResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<LoginResponse> {
        /**
         * The presenter calls this with true once the password has at least 6 characters, and with
         * false otherwise.
         */
        void setLoginBtnVisiable(Boolean visiable);

        void clearErrorView();

        String getPassword();

        String getPhoneNumber();

        Integer getLoginType();

        void onPasswordLegal();

        void showToast(String msg);

        void setCleartextPassword(Boolean isCleartextPassword);
    }

    interface Presenter {
        void checkTextChange();

        void checkPassword();

        void loginByPassword();
    }
}
