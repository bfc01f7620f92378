/*
 * Handles password reset at the data layer. Code sending is delegated to a fresh
 * LoginByCaptchaModel, so both screens use the same request. The reset stores app login type 2,
 * then passes the reset request and the callback to LoginSession.
 */
package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginSession;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaModel;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

public class ResetPasswordModel implements IResetPasswordContract.Model {

    @Override
    public void getCaptcha(String phoneNumber, int type, Callback<GetCaptchaResponse> callback) {
        // A new LoginByCaptchaModel is made on each call; it has no fields, so nothing carries
        // over between calls.
        new LoginByCaptchaModel().getCaptcha(phoneNumber, type, callback);
    }

    /** Sets the new password (sent encoded) and signs the user in with it. */
    @Override
    public void resetPasswordAndGetUserInfo(String phoneNumber, String newPassword, String key, String captcha,
                                            Callback<LoginResponse> callback) {
        // Stores the same app login type, 2, as password sign-in, not the 1 that code sign-in
        // stores.
        SpUtil.getInstance().setLoginAPPType(2);
        // Arguments go in this order: phone number, encoded new password, key, code.
        LoginSession.loginAndGetUserInfo(ApiService.createNewApiService3()
                .resetPassword(phoneNumber, StringUtils.getPassword(newPassword), key, captcha), callback);
    }
}
