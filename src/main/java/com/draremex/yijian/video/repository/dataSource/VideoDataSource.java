/*
 * Declares the contract the video player's data sources fulfil. Methods that take a callback
 * answer through the small interfaces nested at the end; the rest either return their result
 * directly or only store data. Success and failure arrive as separate callback methods, and most
 * failures carry no detail. Local data covers module video lists, watch records, audio and video
 * records, and DownloadInfo rows for downloaded copies.
 */
package com.draremex.yijian.video.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the video player: a module's videos, ads, watch-on-PC codes, watch records and the
 * downloaded copies of the videos.
 */
public interface VideoDataSource {

    void getVideoList(String moduleId, OnGetVideoListCallback callback);

    /**
     * The callback type has no failure method, so an implementation has no way to report a failed
     * ad request through it.
     */
    void getAdv(OnGetAdvListCallback callback);

    void getWatchOnPcCode(int videoId, int moduleId, int type, OnGetWatchOnPcCodeCallback callback);

    /**
     * Tells the server which video of the module the user now watches.
     */
    void switchWatchedVideo(int videoId, int moduleId, int type);

    void endWatchOnPc();

    void getLiveById(int liveId, OnGetLiveByIdCallback callback);

    void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback);

    long getWatchOnPCStatusResetTime();

    void saveVideoInfoList(int moduleId, ArrayList<VideoListInfo.DataEntity> list);

    /**
     * Two overloads: this one takes a list of video entries, the next a single VideoRecord.
     */
    void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> list);

    void saveWatchRecord(VideoRecord videoRecord);

    String getDownloadPath();

    void addVideoRecord(VideoRecord videoRecord);

    void updateLocalDownloadInfoDB(DownloadInfo downloadInfo);

    DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity video, DownloadType type);

    /**
     * Video and audio records for the same vid are fetched by two separate queries.
     */
    ArrayList<VideoRecord> queryVideoRecord(int vid);

    ArrayList<VideoRecord> queryAudioRecord(int vid);

    ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int moduleId);

    List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId);

    DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid);

    /**
     * Answers getVideoList with either the list or a bare failure signal.
     */
    interface OnGetVideoListCallback {
        void onGetVideoList(ArrayList<VideoListInfo.DataEntity> dataList);

        void onGetVideoListFailed();
    }

    interface OnGetAdvListCallback {
        void onGetAdvList(ArrayList<Advo> advoArrayList);
    }

    interface OnGetWatchOnPcCodeCallback {
        void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean data);

        void onGetWatchOnPcCodeFailed();
    }

    /**
     * The only callback whose failure carries a message text.
     */
    interface OnGetLiveByIdCallback {
        void onGetLiveById(LiveCourse liveCourse);

        void onGetLiveByIdFailed(String msg);
    }

    interface OnRequestCapsuleStatisticCallback {
        void onRequestCapsuleStatistic(String data);

        void onRequestCapsuleStatisticFailed();
    }
}
