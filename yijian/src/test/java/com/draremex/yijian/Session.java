/*
 * Signs the server's fixed user in through LoginByPasswordModel, polls with Wait.until until the
 * login callback completes, then stores the given category id in SpUtil for the screens a test
 * opens next.
 */
package com.draremex.yijian;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordModel;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

/** Logs the server's user 13800000000 (password 123456) in through the app's login code, then picks an exam category. */
public class Session {
    public static void logIn(int categoryId) throws Exception {
        // A one-element array lets the anonymous callback set the flag. onComplete sets it whether
        // login worked or not, and onFailure is empty, so the category is stored even after a
        // failed login.
        final boolean[] done = {false};
        new LoginByPasswordModel().loginByPassword("13800000000", "123456", 1, new Callback<LoginResponse>() {
            public void onSuccess(LoginResponse data) {
            }

            public void onFailure(String msg) {
            }

            public void onComplete() {
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);
        SpUtil.getInstance().setCategoryId(categoryId);
    }
}
