/*
 * Completes saving a new exam date for ChangeTestInfoActivity. On failure it only toasts. On
 * success it writes the same TestInfo into local preferences and sets the activity's
 * testInfoChanged flag. It then hides the date picker row and redraws the current exam info.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.TestInfo;

/** Once the new exam date is saved on the user, stores it locally and shows it. */
class TestInfoSaveCallback extends SaveCallback {
    private final ChangeTestInfoActivity activity;
    private final TestInfo testInfo;

    TestInfoSaveCallback(ChangeTestInfoActivity activity, TestInfo testInfo) {
        this.activity = activity;
        this.testInfo = testInfo;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity.getApplicationContext(), "保存失败");
            return;
        }
        // The local copy is written only after the server save succeeded, so within this callback
        // preferences never get ahead of the user record.
        PreferenceHelper.getInstance(activity).saveTestInfo(testInfo);
        activity.testInfoChanged = true;
        activity.rl_date_picker.setVisibility(View.GONE);
        activity.showCurrentTestInfo();
    }
}
