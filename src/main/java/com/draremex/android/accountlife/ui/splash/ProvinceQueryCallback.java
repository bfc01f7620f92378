/*
 * Handles the result of CityActivity's province query, and ends the pull-to-refresh animation
 * whether the query succeeded or not.
 */
package com.draremex.android.accountlife.ui.splash;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Province;

import java.util.List;

/**
 * Shows the loaded provinces; on failure the empty view offers to try again.
 */
class ProvinceQueryCallback extends FindCallback<Province> {

    private final CityActivity activity;

    ProvinceQueryCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Province> provinces, AVException e) {
        // The frame may be null. The animation is stopped before the result is checked, so a
        // failed load still ends the refresh.
        if (activity.ptrFrame != null) {
            activity.ptrFrame.refreshComplete();
        }
        if (e == null && provinces != null) {
            activity.provinceAdapter.setData(provinces);
            // The adapter is attached only on the first successful load; later loads just replace
            // its data.
            if (activity.lv.getAdapter() == null) {
                activity.lv.setAdapter(activity.provinceAdapter);
            }
        } else {
            activity.refresh.setText(R.string.no_net_try);
        }
    }
}
