/*
 * Gives the live room one shared access point to two kinds of data: watch-on-PC view codes
 * requested from the server through ApiService, and the download database rows of live playbacks
 * reached through DownloadService's download manager. The network calls subscribe on the io
 * scheduler and observe on the main thread, so callbacks may touch views. The database methods
 * call the controller directly on the caller's thread. The instance is created once and keeps only
 * the application context.
 */
package com.draremex.yijian.video.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live room's data: watch-on-PC codes and the downloaded playbacks (rows of type LIVE in the
 * download database, keyed by the recording's id).
 */
public class LiveRepository {

    private static LiveRepository mInstance;

    private final Context mContext;

    /**
     * Lazily creates the shared instance on the first call; later calls ignore their context
     * argument and return the same object.
     */
    public static LiveRepository getInstance(Context context) {
        if (mInstance == null) {
            // The application context is stored so the long-lived singleton keeps no reference to
            // the activity that first asked for it.
            mInstance = new LiveRepository(context.getApplicationContext());
        }
        return mInstance;
    }

    private LiveRepository(Context context) {
        mContext = context;
    }

    /**
     * The controller is looked up from the download manager on every call instead of being cached
     * in a field.
     */
    private DownloadDBController getDb() {
        return DownloadService.getDownloadManager(mContext).getDb();
    }

    public void generateLiveViewCode(int type, int subType, long involvedId,
                                     final Callback<GenerateViewCodeResponse.DataBean> callback) {
        ApiService.createApiService3().generateLiveViewCode(type, subType, involvedId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GenerateViewCodeResponse>() {
                    @Override
                    public void onSuccess(GenerateViewCodeResponse response) {
                        // The call counts as a success only when s is 1 and data is present; any
                        // other reply passes the server's message m to onFailure.
                        if (response.s == 1 && response.data != null) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onFailure(response.m);
                        }
                        // onComplete follows both outcomes, so callers can end a loading state in
                        // one place.
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors get a fixed message instead of server text,
                        // and they still end with onComplete.
                        callback.onFailure("请求失败");
                        callback.onComplete();
                    }
                });
    }

    /**
     * Fire-and-forget: the success body is discarded and nothing is reported back to the caller.
     */
    public void endLiveViewCode(int type) {
        ApiService.createApiService3().endLiveViewCode(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo baseInfo) {
                    }
                });
    }

    public DownloadInfo queryLiveDownloadInfo(String liveId) {
        return getDb().queryDownloadInfoLiveByLiveId(liveId);
    }

    public void saveDownloadInfo(DownloadInfo info) {
        getDb().newOrUpdate(info);
    }

    public void updateLiveStatus(String liveId, DownloadStatus status, int percent) {
        getDb().updateLiveStatus(liveId, status, percent);
    }
}
