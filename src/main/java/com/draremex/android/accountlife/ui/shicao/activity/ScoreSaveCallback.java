/*
 * Reports the outcome of saving the rating with a toast. On failure the rating screen stays open.
 * On success it sets RESULT_OK before finishing, so the caller receives the result.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.app.Activity;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** Once the practice course rating is saved, closes the rating screen with RESULT_OK. */
class ScoreSaveCallback extends SaveCallback {
    private final ShicaoScoreActivity activity;

    ScoreSaveCallback(ShicaoScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtils.show(activity, "评分失败", Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(activity, "评分成功", Toast.LENGTH_SHORT);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
