/*
 * Puts one shared facade in front of the video player's data. Every VideoDataSource method is
 * passed unchanged to a single wrapped source, with the same arguments, return value and callback.
 * getInstance builds that source from VideoRemoteDataSource's shared instance, so all reads and
 * writes, network and local alike, reach it. The facade adds no caching, threading, validation or
 * error handling of its own. Callers therefore see exactly the behaviour of the wrapped source.
 */
package com.draremex.yijian.video.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.draremex.yijian.video.repository.dataSource.impl.VideoRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The video player's data, from VideoRemoteDataSource.
 */
public class VideoRepository implements VideoDataSource {

    private static VideoRepository mInstance;

    private final VideoDataSource mDataSource;

    /**
     * Created once, on the first call; the context given in later calls is ignored.
     */
    public static VideoRepository getInstance(Context context) {
        if (mInstance == null) {
            // Only the application context is handed on, so the shared data source keeps no
            // activity alive.
            mInstance = new VideoRepository(VideoRemoteDataSource.getInstance(context.getApplicationContext()));
        }
        return mInstance;
    }

    /**
     * Private and typed by the interface: the wrapped source may be any VideoDataSource, but only
     * getInstance chooses which one.
     */
    private VideoRepository(VideoDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public void getVideoList(String moduleId, OnGetVideoListCallback callback) {
        // The callback is forwarded as is, so when it fires and on which thread is decided
        // entirely by the data source.
        mDataSource.getVideoList(moduleId, callback);
    }

    @Override
    public void getAdv(OnGetAdvListCallback callback) {
        mDataSource.getAdv(callback);
    }

    @Override
    public void getWatchOnPcCode(int videoId, int moduleId, int type, OnGetWatchOnPcCodeCallback callback) {
        // videoId, moduleId and type are passed in the same order the interface declares; swapping
        // the int arguments would not be caught by the compiler.
        mDataSource.getWatchOnPcCode(videoId, moduleId, type, callback);
    }

    @Override
    public void switchWatchedVideo(int videoId, int moduleId, int type) {
        mDataSource.switchWatchedVideo(videoId, moduleId, type);
    }

    @Override
    public void endWatchOnPc() {
        mDataSource.endWatchOnPc();
    }

    @Override
    public void getLiveById(int liveId, OnGetLiveByIdCallback callback) {
        mDataSource.getLiveById(liveId, callback);
    }

    @Override
    public void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback) {
        mDataSource.requestCapsuleStatistic(callback);
    }

    /**
     * The returned value comes unchanged from the data source; this class neither stores nor
     * adjusts it.
     */
    @Override
    public long getWatchOnPCStatusResetTime() {
        return mDataSource.getWatchOnPCStatusResetTime();
    }

    @Override
    public void saveVideoInfoList(int moduleId, ArrayList<VideoListInfo.DataEntity> list) {
        // Whatever list is given reaches the data source directly; no copy is made here.
        mDataSource.saveVideoInfoList(moduleId, list);
    }

    @Override
    public void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> list) {
        mDataSource.saveWatchRecord(list);
    }

    /**
     * This overload takes a single record, while the one above takes a list of video entries; both
     * simply delegate.
     */
    @Override
    public void saveWatchRecord(VideoRecord videoRecord) {
        mDataSource.saveWatchRecord(videoRecord);
    }

    @Override
    public String getDownloadPath() {
        return mDataSource.getDownloadPath();
    }

    @Override
    public void addVideoRecord(VideoRecord videoRecord) {
        mDataSource.addVideoRecord(videoRecord);
    }

    @Override
    public void updateLocalDownloadInfoDB(DownloadInfo downloadInfo) {
        mDataSource.updateLocalDownloadInfoDB(downloadInfo);
    }

    @Override
    public DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity video, DownloadType type) {
        // The result, including a null, is returned exactly as the data source gives it.
        return mDataSource.getCacheDownloadInfo(video, type);
    }

    @Override
    public ArrayList<VideoRecord> queryVideoRecord(int vid) {
        return mDataSource.queryVideoRecord(vid);
    }

    @Override
    public ArrayList<VideoRecord> queryAudioRecord(int vid) {
        return mDataSource.queryAudioRecord(vid);
    }

    @Override
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int moduleId) {
        return mDataSource.getVideoInfoList(moduleId);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        // Any filtering by completion state or category happens in the data source, not here.
        return mDataSource.queryDownloadInfosNotCompleteByCategoryId(categoryId);
    }

    @Override
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid) {
        return mDataSource.queryDownloadInfoAudioCompleteByVid(vid);
    }
}
