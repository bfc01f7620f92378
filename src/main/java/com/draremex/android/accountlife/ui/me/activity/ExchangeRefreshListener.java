/*
 * Connects the exchange centre's pull-to-refresh frame to ExchangeActivity. A pull reloads through
 * loadExchangeData, and only when the activity's listView is at its top.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pull-to-refresh of the exchange centre: reloads exchanges, banners and the hint once at the top. */
class ExchangeRefreshListener implements PtrHandler {
    private final ExchangeActivity activity;

    ExchangeRefreshListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // All reloading is done by loadExchangeData.
        activity.loadExchangeData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks activity.listView instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
