package com.draremex.android.accountlife.ui.me.activity;

import android.widget.TextView;

/** Same as CityOneClickListener, for the four city cell of a row. */
class CityFourClickListener extends CityOneClickListener {

    CityFourClickListener(ChosetestareaActivity.ProvinceExpandableAdapter adapter, TextView cell, int groupPosition) {
        super(adapter, cell, groupPosition);
    }
}
