/*
 * Click handler that keeps its fragment and asks it to navigate to LiveNoticeActivity.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

import com.draremex.android.accountlife.ui.live.activity.LiveNoticeActivity;

/** The banner's button opens the live-lesson preview list. */
class PreviewClickListener implements View.OnClickListener {
    private final LiveFragmentForNew fragment;

    PreviewClickListener(LiveFragmentForNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's navigateTo starts the screen.
        fragment.navigateTo(LiveNoticeActivity.class);
    }
}
