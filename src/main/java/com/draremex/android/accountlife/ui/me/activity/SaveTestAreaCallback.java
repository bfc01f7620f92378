package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the chosen exam region is saved on the user, closes the region screen. */
class SaveTestAreaCallback extends SaveCallback {
    private final ChosetestareaActivity activity;

    SaveTestAreaCallback(ChosetestareaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtils.show(activity.getApplicationContext(), "保存成功");
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "保存失败");
        }
    }
}
