/*
 * Test screen that shows a city picker below a title bar. onCreate binds the views, and
 * initContent then sets the picker's wheels to show five rows at a time, which relies on
 * cityPicker already being bound.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.CityPickerLayout;
import com.draremex.android.accountlife.view.TitleBar;

public class TestActivityOne extends BaseTitleActivity {
    @Bind(R.id.tb)
    TitleBar tb;

    @Bind(R.id.cityPicker)
    CityPickerLayout cityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main1 must contain both R.id.tb and R.id.cityPicker, because the generated
        // binder treats both as required.
        setContentView(R.layout.activity_main1);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
    }

    @Override
    protected void initContent() {
        super.initContent();
        //默认5个
        cityPicker.setWheelViewItemNumber(5);
    }

}
