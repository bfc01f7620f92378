package com.draremex.android.accountlife.ui.splash;

import android.content.Intent;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.ui.common.MainActivity;

/**
 * End of the splash on later launches: with an exam region saved the main screen opens,
 * without one the region is chosen first, as on the first launch.
 */
class SplashDelayRunnable implements Runnable {

    private final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        TestInfo testInfo = activity.preferenceHelper.getTestInfo();
        Intent intent;
        if (testInfo != null) {
            AppConstants.currentTestInfo = testInfo;
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, CityActivity.class);
            intent.putExtra("isFirst", true);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
