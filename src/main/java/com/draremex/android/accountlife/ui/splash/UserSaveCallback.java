package com.draremex.android.accountlife.ui.splash;

import android.app.Activity;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/**
 * The new exam region was saved to the user: the screen that asked for it gets RESULT_OK.
 */
class UserSaveCallback extends SaveCallback {

    private final CityActivity activity;

    UserSaveCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.show(activity, e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
