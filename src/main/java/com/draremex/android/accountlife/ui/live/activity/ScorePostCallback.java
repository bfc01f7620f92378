/*
 * The save callback for ScoreActivity's rating. On failure it only shows the 评分失败 toast and keeps
 * the screen open.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.app.Activity;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the lesson rating is saved, marks the lesson rated and closes with RESULT_OK. */
class ScorePostCallback extends SaveCallback {
    private final ScoreActivity activity;

    ScorePostCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity, "评分失败", Toast.LENGTH_SHORT);
            return;
        }
        // Sets the shared flag, so later checks treat the lesson as rated without asking the
        // server.
        AppConstants.liveRated = true;
        ToastUtils.show(activity, "评分成功", Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
