/*
 * Handles taps on the day grid of CustomCalendarActivity.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Returns the tapped day of the month ("date" in ms) to the daily-question screen. */
class DayItemClickListener implements AdapterView.OnItemClickListener {
    private final CustomCalendarActivity activity;

    DayItemClickListener(CustomCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells from neighbouring months are shown but ignored, so only days of the displayed
        // month can be picked.
        if (!activity.days.get(position).isCurrentMonth()) {
            return;
        }
        Intent data = new Intent();
        // The date goes back as epoch milliseconds from Date.getTime, with RESULT_OK so the caller
        // can tell it apart from a cancel.
        data.putExtra("date", activity.days.get(position).getDate().getTime());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
