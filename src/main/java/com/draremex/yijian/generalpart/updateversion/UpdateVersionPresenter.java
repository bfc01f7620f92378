/*
 * Drives the APK update flow. A network check picks one of three outcomes: a toast when offline,
 * an immediate download on Wi-Fi, or a confirmation dialog on mobile data. The download shows a
 * loading state, then hands the model's result back to the view. Because the model calls back on a
 * pool thread, each result is re-posted to the main looper before it touches the view.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

import java.io.File;

public class UpdateVersionPresenter extends BaseMVPPresenter<IUpdateVersionContract.View, IUpdateVersionContract.Model>
        implements IUpdateVersionContract.Presenter {

    /**
     * Bound to the main looper so posted callbacks run on the UI thread whatever thread the model
     * reports from.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UpdateVersionPresenter(IUpdateVersionContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void judgeInWifiState() {
        checkViewAttachStatus();
        // The connectivity check comes first; offline users get only the toast, and no dialog or
        // download starts.
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
            getMvpView().showToast("请检查您的网络设置!");
        } else if (NetworkUtils.isInWifi(YiJianApplication.getInstance())) {
            downloadApk();
        } else {
            getMvpView().showAllowMobileStateDownloadDialog();
        }
    }

    @Override
    public void downloadApk() {
        checkViewAttachStatus();
        String path = getMvpView().getDownloadPath();
        // An empty or null path stops here silently, before the loading indicator appears, so
        // nothing is left to hide.
        if (TextUtils.isEmpty(path)) return;
        getMvpView().showLoading("");
        getMvpModel().downloadApk(path, new Callback<File>() {
            @Override
            public void onSuccess(final File data) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have detached between the post and the run, so attachment
                        // is checked again on the main thread.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        getMvpView().onRequestSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        getMvpView().onRequestError(msg);
                    }
                });
            }

            // Left empty because hideLoading is already called in both result branches.
            @Override
            public void onComplete() {
            }
        });
    }
}
