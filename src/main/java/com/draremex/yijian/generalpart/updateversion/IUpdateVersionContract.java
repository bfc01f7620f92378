package com.draremex.yijian.generalpart.updateversion;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

import java.io.File;

/**
 * 版本更新: downloads the new APK (progress as DownloadApkBean events) and installs it.
 */
public interface IUpdateVersionContract {

    interface Model extends BaseMVPModel {
        /** Runs on a pool thread; the callback is called there too. */
        void downloadApk(String path, Callback<File> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<File> {
        void showToast(String msg);

        void showAllowMobileStateDownloadDialog();

        String getDownloadPath();
    }

    interface Presenter {
        void downloadApk();

        /** Downloads at once on Wi-Fi, asks first on mobile data. */
        void judgeInWifiState();
    }
}
