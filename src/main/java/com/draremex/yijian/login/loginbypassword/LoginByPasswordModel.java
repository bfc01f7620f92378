/*
 * Sends a password login through the API service and LoginSession. Before the request is made, it
 * records in shared preferences the caller's login type and an app login type of 2.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginSession;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

public class LoginByPasswordModel implements ILoginByPasswordContract.Model {

    /** The password travels encoded (StringUtils.getPassword); a user with a password may log out directly (app login type 2). */
    @Override
    public void loginByPassword(String phoneNumber, String password, int loginType, Callback<LoginResponse> callback) {
        // The same loginType is persisted here and sent as the request's third argument, so the
        // stored value matches the request just made.
        SpUtil.getInstance().setLoginType(loginType);
        SpUtil.getInstance().setLoginAPPType(2);
        LoginSession.loginAndGetUserInfo(ApiService.createNewApiService3()
                .login(phoneNumber, StringUtils.getPassword(password), loginType), callback);
    }
}
