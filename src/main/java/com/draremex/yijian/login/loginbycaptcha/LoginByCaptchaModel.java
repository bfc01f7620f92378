/*
 * Routes SMS-code sign-in to the API service. getCaptcha hands the code request and the callback
 * to ApiRequest.requestOrNetworkError. The login method records the app login type in shared
 * preferences and then passes the phone login request and the callback to LoginSession.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginSession;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

public class LoginByCaptchaModel implements ILoginByCaptchaContract.Model {

    /** Asks the server to send an SMS code; the answer carries the key the code is checked with. */
    @Override
    public void getCaptcha(String phoneNumber, int type, Callback<GetCaptchaResponse> callback) {
        ApiRequest.requestOrNetworkError(ApiService.createNewApiService3().getMessageCode(phoneNumber, type), callback);
    }

    @Override
    public void loginAndGetUserInfoByCaptcha(String phoneNumber, String key, String captcha, Callback<LoginResponse> callback) {
        // App login type 1 marks a code sign-in; the password and reset models store 2 instead. It
        // is written before the request is made.
        SpUtil.getInstance().setLoginAPPType(1);
        LoginSession.loginAndGetUserInfo(ApiService.createNewApiService3().phoneLogin(phoneNumber, key, captcha), callback);
    }
}
