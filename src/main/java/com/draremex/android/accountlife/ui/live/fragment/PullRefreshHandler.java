/*
 * Connects the pull-to-refresh frame to LiveFragmentForNew. The refresh starts only when the
 * fragment's list is at its top, and starting one hides the empty-state image.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pull-to-refresh of LiveFragmentForNew: reloads the current tab once the list is at its top. */
class PullRefreshHandler implements PtrHandler {
    private final LiveFragmentForNew fragment;

    PullRefreshHandler(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Hides the empty-state image before the reload, so it does not sit over the list while it
        // refreshes.
        fragment.ivEmpty.setVisibility(View.GONE);
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the fragment's lv instead of the content view passed in, so a pull starts only
        // when lv is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.lv, header);
    }
}
