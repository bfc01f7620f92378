/*
 * Connects the pull-to-refresh frame to the video fragment: the library's default check decides
 * whether a pull may start, and a started refresh calls back into the fragment.
 */
package com.draremex.android.accountlife.ui.video.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pulling the chapter list down reloads the chapters of the selected category. */
class VideoRefreshHandler implements PtrHandler {

    private final VideoFragment fragment;

    VideoRefreshHandler(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Hands the fragment its own current category id and name, so the same category is
        // requested again rather than a different one.
        fragment.setExamCategory(fragment.categoryId, fragment.categoryName);
    }
}
