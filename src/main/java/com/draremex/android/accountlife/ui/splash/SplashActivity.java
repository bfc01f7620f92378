/*
 * Entry screen that branches on first launch. On a first launch, initData stores an update-tip
 * flag, the channel name and a formatted first-launch time in preferences. It then shows the start
 * button and clears files under a folder on external storage; the button opens CityActivity with
 * isFirst set. On later launches, SplashDelayRunnable is posted to run after three seconds
 * instead. onCreate also starts analytics using the same channel lookup.
 */
package com.draremex.android.accountlife.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.splash_bt_start)
    Button bt_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initAnalytics();
    }

    @Override
    protected void initData() {
        super.initData();

        // A first launch sets up preferences and waits for the start button. Any later launch
        // skips the button and runs SplashDelayRunnable after 3000 ms, on the looper of the thread
        // calling initData.
        if (preferenceHelper.isFirstLaunch()) {
            preferenceHelper.put("updatetip", 1);
            String channel = AppUtils.getChannelName(this);
            // An empty channel name from AppUtils falls back to AppConstants.channelName;
            // initAnalytics applies the same rule.
            if (channel.equals("")) {
                String defaultChannel = AppConstants.channelName;
                channel = AppConstants.channelName;
            }
            preferenceHelper.put("CHANNEL", channel);
            String firsttime = DateUtils.formatDate(new Date());
            preferenceHelper.put("FIRSTTIME", firsttime);
            bt_start.setVisibility(View.VISIBLE);
            deleteFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad/0/", true);
        } else {

            //延时进入
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000L);
        }
    }

    /**
     * Walks path recursively and deletes files only; directories are never removed. Any exception is
     * printed and swallowed, so a partial delete goes unreported.
     */
    public void deleteFiles(String path, boolean flag) {
        File file;
        if (!TextUtils.isEmpty(path)) {
            try {
                file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFiles(files[i].getAbsolutePath(), true);
                    }
                }

                // flag is true on every call made in this class, so here it never stops a file
                // from being deleted.
                if (flag && !file.isDirectory())
                    file.delete();
            } catch (Exception es) {
                es.printStackTrace();
            }
        }
    }

    @OnClick(R.id.splash_bt_start)
    protected void splash_bt_start() {
        Intent intent = new Intent(getActivityContext(), CityActivity.class);
        // No isResult extra is added, so CityActivity treats the pick as a fresh one: back is
        // blocked and the choice goes to NavigationActivity.
        intent.putExtra("isFirst", true);
        openIntent(intent);
    }

    /**
     * 初始化友盟统计
     */
    private void initAnalytics() {
        //设置友盟
        String channel = AppUtils.getChannelName(this);
        if (channel.equals("")) {
            channel = AppConstants.channelName;
        }
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(SplashActivity.this, "YOUR_UMENG_APPKEY", channel));
    }
}
