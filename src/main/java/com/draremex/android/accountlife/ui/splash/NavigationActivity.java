/*
 * Shows the place and date chosen on the city screen and leads on to MainActivity. initData reads
 * the TestInfo that CityActivity left in AppConstants.currentTestInfo. The start-study click opens
 * MainActivity and finishes this screen, and onDestroy then clears the preference cache.
 */
package com.draremex.android.accountlife.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.ui.common.MainActivity;

public class NavigationActivity extends BaseActivity {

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
    protected void initData() {
        super.initData();

        testInfo = AppConstants.currentTestInfo;

        if (testInfo != null) {
            // A city name wins over the province name; a province-only pick leaves the city null,
            // so the province is shown.
            if(testInfo.getCityName() !=null)
                tv_city.setText(testInfo.getCityName());
            else
                tv_city.setText(testInfo.getProvinceName());

            String[] time = null;
            if (testInfo.getTime() != null) {
                time = testInfo.getTime().split("-");
            }

            // Only a time made of exactly three hyphen-separated parts fills year, month and day,
            // in that order. A missing time, or one with any other number of parts, leaves those
            // views as the layout set them.
            if (time != null && time.length == 3) {
                tv_year.setText(time[0]);
                tv_month.setText(time[1]);
                tv_day.setText(time[2]);
            }
        }
    }


    @OnClick(R.id.tv_start_study)
    public void tv_start_study(View v){
        startActivity(new Intent(getActivityContext(), MainActivity.class));
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        preferenceHelper.clearCache();
    }
}
