/*
 * Records the finger's y on StudyReportActivity's list and compares each move with the press
 * position.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.MotionEvent;
import android.view.View;

/** Shows the report's title strip again when the list, already at its top, is pulled down. */
class ListTouchListener implements View.OnTouchListener {
    private final StudyReportActivity activity;

    ListTouchListener(StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.touchMoveY = (int) event.getY();
                // listTopState 0 stands for the list being at its top, and a move whose y is
                // larger than the press point is a downward pull.
                if (activity.listTopState == 0 && activity.touchMoveY > activity.touchDownY) {
                    activity.studyreport_ll_title.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returning false lets the list still receive every event and scroll as usual.
        return false;
    }
}
