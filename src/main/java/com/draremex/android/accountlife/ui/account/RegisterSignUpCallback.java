package com.draremex.android.accountlife.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.transaction.event.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * After sign-up, moves the local data to the new user, announces the login, and hands phone and
 * password back to the login screen, which then logs in.
 */
class RegisterSignUpCallback extends SignUpCallback {
    private final RegisterActivity activity;

    RegisterSignUpCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            String message = e.getCode() == AVException.USERNAME_TAKEN ? "该手机号已注册" : "注册失败";
            ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            return;
        }
        // Only now does the new user have an object id to move the local data to.
        activity.saveLocalUserData(activity.getCurrentUser());
        RefreshEvent2 refreshEvent = new RefreshEvent2(0, true);
        EventBus.getDefault().post(refreshEvent);
        UpdateEvent updateEvent = new UpdateEvent(1);
        EventBus.getDefault().post(updateEvent);
        Intent data = new Intent();
        data.putExtra(AppConstants.PHONE, activity.phone);
        data.putExtra(AppConstants.PASSWORD, activity.password);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
