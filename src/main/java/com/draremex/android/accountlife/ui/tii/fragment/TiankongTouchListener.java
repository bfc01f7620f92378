package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.MotionEvent;
import android.view.View;

/** On touching the answer field, raises the parent's material handle so the field stays in view. */
class TiankongTouchListener implements View.OnTouchListener {
    private final TiankongFragment fragment;

    TiankongTouchListener(TiankongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.multiSubjectFragment != null) {
            fragment.multiSubjectFragment.raiseControl();
        }
        return false;
    }
}
