package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Returns the tapped question's number to the exam screen (result code 2) and closes the sheet. */
class DatikaItemClickListener implements AdapterView.OnItemClickListener {
    private final DatikaActivity activity;

    DatikaItemClickListener(DatikaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("number", position);
        activity.setResult(2, data);
        activity.finish();
    }
}
