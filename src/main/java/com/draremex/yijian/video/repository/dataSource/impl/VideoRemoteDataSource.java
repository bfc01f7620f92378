/*
 * Serves video data by combining network requests made through ApiService with local stores:
 * SpUtil, a LiteOrm database, a sync manager and a download manager. Each network method runs its
 * request on the RxJava io scheduler and reports to its callback on the Android main thread. The
 * local read and save methods mostly hand off directly to those stores and return their results.
 * One shared instance is built lazily and keeps its collaborators and the download root path from
 * that moment.
 */
package com.draremex.yijian.video.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.AdvParam;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRemoteDataSource implements VideoDataSource {
    private static VideoRemoteDataSource mInstance;
    private SpUtil mSpUtil;
    private LiteOrm orm;
    private SyncManager mSyncManager;

    private DownloadManager mDownloadManager;
    private String mDownloadPath;

    private VideoRemoteDataSource(Context context) {
        mSpUtil = SpUtil.getInstance(context);
        orm = YiJianApplication.getDb();
        mSyncManager = SyncService.getSyncManager(context);
        mDownloadManager =  DownloadService.getDownloadManager(context);
        // The path is read once here, so getDownloadPath returns this cached value even if the
        // stored root path changes later.
        mDownloadPath = mSpUtil.getUserDownloadRootPath();
    }


    public static VideoRemoteDataSource getInstance(Context context) {

        // Only the context from the first call builds the instance; contexts passed on later calls
        // are ignored.
        if (mInstance == null) {
            mInstance = new VideoRemoteDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void getVideoList(String videoId, final OnGetVideoListCallback onGetVideoListCallback) {
        ApiService.createApiService3().getModuleVideos(videoId, false, 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    // A status other than 1, a null list and an empty list are all reported as
                    // failure, so callers never receive an empty list.
                    if (info.s != 1 || info.data == null || info.data.size() == 0) {
                        onGetVideoListCallback.onGetVideoListFailed();
                    } else {
                        // The server time offset is stored before the list reaches the callback,
                        // so callback code already sees the updated offset.
                        SpUtil.getInstance().saveServerTimeOffSet(info.currServerDate);

                        onGetVideoListCallback.onGetVideoList(info.data);

                    }
                }, E -> {
                    // Errors from the request use the same failure callback as a bad response, so
                    // the caller cannot tell the two apart.
                    onGetVideoListCallback.onGetVideoListFailed();
                });
    }

    @Override
    public void getAdv(OnGetAdvListCallback onGetAdvListCallback) {
        int category = mSpUtil.getCategoryId();
        int categoryChild = mSpUtil.getCategoryChildId();
        // A stored direction of -1 is sent as null. Any other value is sent as its decimal text,
        // so 5 becomes "5".
        String direction = mSpUtil.getDirectionId() == -1 ? null : mSpUtil.getDirectionId() + "";
        // observeOn is placed before subscribeOn here, but results still arrive on the main
        // thread, because subscribeOn only chooses where the request starts.
        ApiService.createNewApiService3().getAdvList(category, categoryChild, direction, "4,6")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // The callback runs only for a non-empty successful list. Status failures,
                    // empty lists and errors all end without any callback.
                    if (response.s == 1 && response.data != null && response.data.size() != 0) {
                        onGetAdvListCallback.onGetAdvList(generateAdvParams(response.data));
                    }
                }, E -> {

                });
    }

    @Override
    public void getWatchOnPcCode(int category, int categoryChild, int videoId, OnGetWatchOnPcCodeCallback onGetWatchOnPcCodeCallback) {
        ApiService.createApiService3().generateViewCode(category, categoryChild, videoId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response is checked first, so it goes to the failure callback rather
                    // than throwing inside the subscriber.
                    if (response != null && response.s == 1) {
                        onGetWatchOnPcCodeCallback.onGetWatchOnPcCode(response.data);
                    } else {
                        onGetWatchOnPcCodeCallback.onGetWatchOnPcCodeFailed();
                    }
                }, E -> {
                    onGetWatchOnPcCodeCallback.onGetWatchOnPcCodeFailed();
                });
    }

    @Override
    public void switchWatchedVideo(int classId, int categoryId, int videoId) {
        // The request is fire-and-forget: both the result and any error are discarded, so callers
        // never learn whether the switch took effect.
        ApiService.createApiService3().changeVideo(classId, categoryId, videoId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
        }, E -> {
        });
    }

    @Override
    public void endWatchOnPc() {
        // As with switchWatchedVideo, the outcome is ignored and nothing reports back to the
        // caller.
        ApiService.createApiService3().endViewOnPC(0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfo -> {
                }, E -> {

                });
    }

    @Override
    public void getLiveById(int liveId, OnGetLiveByIdCallback onGetLiveByIdCallback) {
        ApiService.createNewApiService3().getLiveById(liveId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.s == 1) {
                        onGetLiveByIdCallback.onGetLiveById(BeanUtil.convertToLiveCourse(response.data));
                    } else {
                        // On a status failure, the server's own message field is passed on.
                        // Network errors pass a fixed message instead.
                        onGetLiveByIdCallback.onGetLiveByIdFailed(response.m);
                    }
                }, E -> {
                    onGetLiveByIdCallback.onGetLiveByIdFailed("请求失败");
                });
    }

    @Override
    public void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback onRequestCapsuleStatisticCallback) {
        int type = 3;
        ApiService.createApiService3().getCapsuleStatistic(type)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    // The dialog is hidden on every outcome, whether success, status failure or
                    // error.
                    DialogUtil.hideDialog();
                    if (bean.s == 1) {
                        onRequestCapsuleStatisticCallback.onRequestCapsuleStatistic(bean.data);
                    } else {
                        onRequestCapsuleStatisticCallback.onRequestCapsuleStatisticFailed();
                    }
                }, E -> {
                    onRequestCapsuleStatisticCallback.onRequestCapsuleStatisticFailed();
                    DialogUtil.hideDialog();
                });
    }

    /**
     * Parses each ad's JSON param into its advParam field.
     */
    private ArrayList<Advo> generateAdvParams(ArrayList<Advo> result) {
        // Each Advo in the given list is changed in place, and the same list object is returned to
        // the caller.
        for (int i = 0; i < result.size(); i++) {
            result.get(i).advParam = GsonUtils.fromJson(result.get(i).param, AdvParam.class);
        }

        return result;
    }


    @Override
    public long getWatchOnPCStatusResetTime() {
        return mSpUtil.getWatchOnPCStatusResetTime();
    }

    @Override
    public void saveVideoInfoList(int videoId, ArrayList<VideoListInfo.DataEntity> list) {
        mSpUtil.saveVideoInfoList(videoId, list);
    }

    @Override
    public void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> list) {
        mSyncManager.saveWatchRecord(list);
    }

    @Override
    public void saveWatchRecord(VideoRecord videoRecord) {
        // The save runs on a new thread, so this method returns before the row is written. A query
        // made straight afterwards may not yet see the record.
        new Thread(() -> {
            orm.save(videoRecord);
        }).start();
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @Override
    public void addVideoRecord(VideoRecord videoRecord) {
        mSyncManager.addVideoRecord(videoRecord);
    }

    @Override
    public void updateLocalDownloadInfoDB(DownloadInfo downloadInfo) {
        // newOrUpdate writes the record whether or not a matching row already exists in the
        // download database.
        mDownloadManager.getDb().newOrUpdate(downloadInfo);
    }

    @Override
    public DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity video, DownloadType type) {
        // The lookup key comes from both the video and the download type. For that reason, one
        // video can have separate completed entries for different types.
        int token = FileUtils.getDownloadId(video, type);
        return mDownloadManager.getDownloadComplete(token);
    }

    @Override
    public ArrayList<VideoRecord> queryVideoRecord(int vid) {
        // Rows are matched on the "id" column and sorted by newest watchTime first. limit(0, 1)
        // keeps only the first row, so the list has zero or one element.
        return orm.query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("id", vid)
                .appendOrderDescBy("watchTime")
                .limit(0, 1));
    }

    @Override
    public ArrayList<VideoRecord> queryAudioRecord(int vid) {
        // This matches the same table on the "videoId" column instead of "id". It also returns at
        // most the single most recently watched row.
        return orm.query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("videoId", vid)
                .appendOrderDescBy("watchTime")
                .limit(0, 1));
    }

    @Override
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int videoId) {
        return mSpUtil.getVideoInfoList(videoId);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        // This passes straight through to the download manager's database, which does the
        // filtering by category.
        return mDownloadManager.getDb().queryDownloadInfosNotCompleteByCategoryId(categoryId);
    }

    @Override
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid) {
        return mDownloadManager.getDb().queryDownloadInfoAudioCompleteByVid(vid);
    }
}
