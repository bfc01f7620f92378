package com.draremex.android.accountlife.ui.video.fragment;

import android.view.View;

/** A tap on the empty text scrolls the chapter list back to its top, like the FAB. */
class ChapterScrollToTopListener implements View.OnClickListener {

    private final VideoFragment fragment;

    ChapterScrollToTopListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
