package com.draremex.android.accountlife.ui.common.fragment;

import android.view.View;
import android.widget.ImageView;

/** Removes the full-screen guide overlay on tap and records that it has been seen. */
class GuideClickListener implements View.OnClickListener {
    private final VideoPlayerFragment fragment;
    private final ImageView guide;

    GuideClickListener(VideoPlayerFragment fragment, ImageView guide) {
        this.fragment = fragment;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        fragment.rl_video_root.removeView(guide);
        FullScreenGuideHelper.markShown();
    }
}
