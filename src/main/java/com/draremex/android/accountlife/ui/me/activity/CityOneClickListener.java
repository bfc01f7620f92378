/*
 * Handles a tap on one city cell of a province row. The province comes from the adapter at the
 * group position fixed when the listener was made. The city is the cell's current text. The
 * activity shows the city and stores it twice.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.domain.Province;

/** A tap on a city cell saves that city of the group's province as the exam region. */
class CityOneClickListener implements View.OnClickListener {
    private final ChosetestareaActivity.ProvinceExpandableAdapter adapter;
    private final TextView cell;
    private final int groupPosition;

    CityOneClickListener(ChosetestareaActivity.ProvinceExpandableAdapter adapter, TextView cell, int groupPosition) {
        this.adapter = adapter;
        this.cell = cell;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // The cell's context must be a ChosetestareaActivity, or this cast throws.
        ChosetestareaActivity activity = (ChosetestareaActivity) cell.getContext();
        // groupPosition was fixed when the listener was made, so it picks the province of the row
        // that was bound.
        Province province = adapter.provinces.get(groupPosition);
        // The city name is read from the cell's text at tap time, not stored.
        String city = cell.getText().toString();
        // First shows the city on screen, then saves the exam area, then saves the province
        // selection.
        activity.setLocationCity(city);
        activity.saveTestArea(province, city);
        activity.saveProvinceSelection(province, city);
    }
}
