package com.draremex.android.accountlife.ui.me.activity;

import android.widget.TextView;

/** Same as CityOneClickListener, for the two city cell of a row. */
class CityTwoClickListener extends CityOneClickListener {

    CityTwoClickListener(ChosetestareaActivity.ProvinceExpandableAdapter adapter, TextView cell, int groupPosition) {
        super(adapter, cell, groupPosition);
    }
}
