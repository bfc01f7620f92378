/*
 * Handles the lookup for an existing user with this phone number before a sign-up code is sent. If
 * a user is found, or any error other than object-not-found occurs, a toast is shown and the code
 * button is enabled again. Otherwise the number is stored on the activity and sendCode is called.
 */
package com.draremex.android.accountlife.base.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;

/**
 * Before a code is sent for signing up: a phone number that already has an account gets no code.
 */
class QueryUserCallback extends GetCallback<User> {

    private final BaseAcountActivity activity;
    private final String phone;

    QueryUserCallback(BaseAcountActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void done(User user, AVException e) {
        if (user != null) {
            ToastUtils.show(activity, "该手机号已注册", Toast.LENGTH_SHORT);
            activity.setCodeButtonEnabled(true);
        } else if (e != null && e.getCode() != AVException.OBJECT_NOT_FOUND) {
            ToastUtils.show(activity, e.getMessage(), Toast.LENGTH_SHORT);
            activity.setCodeButtonEnabled(true);
        } else {
            // The number is stored before sendCode runs, so the activity holds the number that was
            // just checked.
            activity.phone = phone;
            activity.sendCode();
        }
    }
}
