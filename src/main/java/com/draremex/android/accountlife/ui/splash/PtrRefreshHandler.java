/*
 * Links CityActivity's pull-to-refresh frame to its province loading.
 */
package com.draremex.android.accountlife.ui.splash;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the province list down loads it again.
 */
class PtrRefreshHandler implements PtrHandler {

    private final CityActivity activity;

    PtrRefreshHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test on the content view, so a pull starts only when that
        // view cannot scroll any further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadProvinces();
    }
}
