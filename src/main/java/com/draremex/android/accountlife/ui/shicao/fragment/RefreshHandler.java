/*
 * Connects the fragment's pull-to-refresh frame to its refreshAll method.
 */
package com.draremex.android.accountlife.ui.shicao.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pull-to-refresh of the practice-course home: reloads banners, notices and catalogue. */
class RefreshHandler implements PtrHandler {
    private final WorkFragment fragment;

    RefreshHandler(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshAll();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the fragment's list instead of the content view passed in, so a pull only starts
        // when that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
