package com.draremex.android.accountlife.ui.me.activity;

import android.widget.TextView;

/** Same as CityOneClickListener, for the three city cell of a row. */
class CityThreeClickListener extends CityOneClickListener {

    CityThreeClickListener(ChosetestareaActivity.ProvinceExpandableAdapter adapter, TextView cell, int groupPosition) {
        super(adapter, cell, groupPosition);
    }
}
