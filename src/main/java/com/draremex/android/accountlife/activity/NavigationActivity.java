/*
 * Shows the location and date of the test info held in AppConfig.testInfo, then opens MainActivity
 * and closes itself when the start-study view is clicked.
 */
package com.draremex.android.accountlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.MainActivity;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.utils.AppConfig;

public class NavigationActivity extends BaseKeyActivity {
    @Bind(R.id.tv_gs)
    TextView tv_gs;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_pass)
    TextView tv_pass;
    private TestInfo testInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        testInfo = AppConfig.testInfo;
        // A null AppConfig.testInfo sets no text, leaving the views as the layout defines them.
        if (testInfo != null) {
            // The province name is used only when the city name is null.
            if (testInfo.getCityName() != null) {
                tv_city.setText(testInfo.getCityName());
            } else {
                tv_city.setText(testInfo.getProvinceName());
            }
            // time is expected as year-month-day
            String time = testInfo.getTime();
            if (time != null) {
                String[] split = time.split("-");
                // Any other part count, such as two parts from "12-3", leaves all three date views
                // untouched.
                if (split.length == 3) {
                    tv_year.setText(split[0]);
                    tv_month.setText(split[1]);
                    tv_day.setText(split[2]);
                }
            }
        }

    }

    @OnClick(R.id.tv_start_study)
    public void tv_start_study(View view) {
        // Finishing after the start removes this screen, so backing out of MainActivity does not
        // return here.
        startActivity(new Intent(getActivity2(), MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dataManager is released after the base class's own teardown has run.
        dataManager.release();
    }
}
