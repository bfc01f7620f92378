/*
 * Launch screen that prepares services, then either waits for the first-run start button or moves
 * on by itself. onCreate requests FTP details from a cloud function, saves the current
 * installation and sets the analytics channel read from the package file. registerReceivers
 * initializes the app when the network is available and branches on first launch. Callback classes
 * that receive this activity handle both asynchronous results.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVInstallation;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.manager.AppInitializer;
import com.draremex.android.accountlife.util.DelayUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 这是整个应用程序的启动界面
 */
public class SplashActivity extends BaseKeyActivity {

    @Bind(R.id.splash_bt_start)
    Button bt_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        fetchFtpInfo();
        init();
        initChannel();
    }

    private void initChannel() {
        String channelName;
        channelName = getChannelName(this);
        // getChannelName returns "" when no channel entry exists or reading fails, and that falls
        // back to "default".
        if (channelName.equals("")) {
            channelName = "default";
        }
        AnalyticsConfig.setChannel(channelName);
    }

    private void init() {
        AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this));
    }


    private void fetchFtpInfo() {
        AVCloud.callFunctionInBackground("getFTPInfo", null, new FtpInfoCallback(this));
    }


    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        if (NetworkUtils.isNetworkAvailable(getActivity2())) {
            AppInitializer.initialize(getActivity2());
        }

        if (dataManager.isFirstLaunch()) {
            // On first launch, 1 is stored under "updatetip" and the button is shown instead of
            // advancing on a timer.
            dataManager.putInt("updatetip", 1);
            bt_start.setVisibility(View.VISIBLE);
        } else {
            // Later launches skip the button and hand control to SplashDelayCallback after 3000
            // ms.
            DelayUtils.delay(3000L, new SplashDelayCallback(this));
        }
    }

    @OnClick(R.id.splash_bt_start)
    protected void splash_bt_start() {
        Intent intent = new Intent(getActivity2(), CityActivity.class);
        intent.putExtra("isFirst", true);
        jumpToIntent(intent);
    }


    public static String getChannelName(Context ctx) {
        String channelName = "";
        // 从apk包中获取
        ApplicationInfo appinfo = ctx.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;

        String key = "mtchannel";

        ZipFile zipfile = null;
        try {
            // The installed package is a zip archive, so its entry names can be scanned for the
            // marker.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name contains "mtchannel" wins, and later matches are
                // ignored.
                if (entryName.contains(key)) {
                    channelName = entryName;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = channelName.split("_");
        if (split != null && split.length >= 2) {
            // This returns everything after the first underscore: "META-INF/mtchannel_store"
            // yields "store", and "x_a_b" yields "a_b". "mtchannel_" splits into one part, because
            // trailing empty strings are dropped, so it gives "".
            return channelName.substring(split[0].length() + 1);
        }
        return "";
    }
}
