/*
 * Handles the result of saving a rating. A successful save updates the shared rated flag and the
 * fragment's list and view state; a failed save lets the user try again.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/** After the rating is saved: marks the lesson rated and returns to the refreshed rating list. */
class PingfenSaveCallback extends SaveCallback {
    private final LiveScoreFragment fragment;

    PingfenSaveCallback(LiveScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        // A detached fragment gets no toast or view update.
        if (fragment.getActivity() == null) {
            return;
        }
        if (e == null) {
            // Global flag that other screens can read to see that a lesson was rated.
            AppConstants.liveRated = true;
            ToastUtils.show(fragment.getActivity(), "评分成功", Toast.LENGTH_SHORT);
            // Reloads the ratings for the same lesson, so the new one shows in the list.
            fragment.loadPingfenList(fragment.liveSubjectObjectId);
            fragment.updateViewState(true);
        } else {
            ToastUtils.show(fragment.getActivity(), "评分失败", Toast.LENGTH_SHORT);
            // Makes the rating button clickable again after a failed save, so the user can retry.
            fragment.tvPf.setClickable(true);
        }
    }
}
