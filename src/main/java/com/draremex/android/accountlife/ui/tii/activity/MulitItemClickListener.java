package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Returns the tapped question's position to the exam screen (result code 2) and closes the card. */
class MulitItemClickListener implements AdapterView.OnItemClickListener {
    private final DatikaActivityForMulit activity;

    MulitItemClickListener(DatikaActivityForMulit activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("position", position);
        activity.setResult(2, data);
        activity.finish();
    }
}
