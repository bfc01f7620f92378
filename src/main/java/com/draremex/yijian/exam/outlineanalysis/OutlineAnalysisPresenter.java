/*
 * Drives playback of short analysis clips cut from longer videos, plus favourite toggling and a
 * feedback upload for an exam question. getVideoListByOutlineId flattens the server result into
 * one clip entity per time point, with start and end in milliseconds. playVideo checks the device
 * and network, stores a seek position and asks the view to set the URL. onPrepared then seeks to
 * that position, and onSeekComplete starts playback only when mSeekEndNeedPlay is set. The
 * mNeedResume and mSeekEndNeedPlay flags are shared across the player, network and page callbacks,
 * and onCompletion and onPageScrollStateChanged clear them. A handler polls progress once a second
 * and posts "VIDEO_PLAY_END" when the clip's end time is reached.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OutlineAnalysisPresenter extends BaseMVPPresenter<IOutlineAnalysisContract.View, IOutlineAnalysisContract.Model> implements IOutlineAnalysisContract.Presenter {

    /**
     * Set only after onSeekComplete starts playback; buffering-end and Wi-Fi events resume the
     * video only while it is true, and completion or page stop clears it.
     */
    private boolean mNeedResume;
    /**
     * Set by playVideo so the next onSeekComplete starts playback; it is also exposed through
     * getAutoPlay.
     */
    private boolean mSeekEndNeedPlay;
    private VideoListInfo.DataEntity mVideo;
    /**
     * Becomes true once the user confirms mobile-network playback, and nothing in this class sets
     * it back, so later plays skip the confirmation.
     */
    private boolean mCanUseMobileNetwork;
    /**
     * Position in milliseconds, inside the current clip, that onPrepared seeks to.
     */
    private long mSeekProgress;



    /**
     * Message 1 is a self-rescheduling check, armed by checkWeatherPlayComplete and cancelled by
     * stopCheckPlayComplete or onPageScrollStateChanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mVideo != null && getMvpView() != null) {
                        // endTime is already in milliseconds (converted when the list was built),
                        // so it compares directly with the view's progress.
                        long videoEndTime = mVideo.endTime;

                        long currentPosition = getMvpView().getVideoProgress();

                        //播放到片段结束时间时通知播放结束, 否则每秒检查一次
                        if (currentPosition >= videoEndTime) {
                            // No new message is queued after this post, so polling ends and must
                            // be re-armed; it also ends silently if mVideo or the view is null.
                            EventBus.getDefault().post("VIDEO_PLAY_END");

                        } else {
                            sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public OutlineAnalysisPresenter(IOutlineAnalysisContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void getVideoListByOutlineId() {
        checkViewAttachStatus();

        final IOutlineAnalysisContract.View view = getMvpView();

        // When offline, only a toast is shown and no request is made.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {

            getMvpModel().getVideoListByOutlineId(view.getOutlineId(), new Callback<OutlineVideoVo>() {
                @Override
                public void onSuccess(OutlineVideoVo outlineVideoVo) {

                    // Each time point becomes its own entry; a video with three time points yields
                    // three entries that share videoId and URLs but differ in startTime, endTime
                    // and outlineVideoId, while videos with a null or empty point list contribute
                    // nothing.
                    ArrayList<VideoListInfo.DataEntity> dataEntities = new ArrayList<>();

                    //处理outlineVideoVo的数据逻辑, 获取到一个VideoListInfo.DataEntity的集合

                    if (outlineVideoVo.data != null && outlineVideoVo.data.size() > 0) {

                        for (OutlineVideoVo.DataBean dataBean : outlineVideoVo.data) {

                            ArrayList<OutlineVideoVo.DataBean.OutlineVideoTimePointVosBean> outlineVideoTimePointVos = dataBean.outlineVideoTimePointVos;

                            if (outlineVideoTimePointVos != null && outlineVideoTimePointVos.size() > 0) {
                                for (OutlineVideoVo.DataBean.OutlineVideoTimePointVosBean vosBean : outlineVideoTimePointVos) {
                                    VideoListInfo.DataEntity dataEntity = new VideoListInfo.DataEntity();
                                    dataEntity.videoId = dataBean.videoVo.videoId;          // 视频id
                                    dataEntity.videoName = dataBean.videoVo.videoName;      // 视频名称
                                    dataEntity.moduleId = dataBean.videoVo.moduleId;        // 章节id
                                    dataEntity.goodsModuleName = dataBean.videoVo.goodsModuleName;  //章节名
                                    dataEntity.keynoteTeacher = dataBean.videoVo.keynoteTeacher;
                                    dataEntity.duration = dataBean.videoVo.duration;
                                    dataEntity.videoUrl = dataBean.videoVo.videoUrl;
                                    dataEntity.audioUrl = dataBean.videoVo.audioUrl;
                                    dataEntity.progress = dataBean.videoVo.progress;
                                    dataEntity.isLastWatchRecord = dataBean.videoVo.isLastWatchRecord;
                                    dataEntity.activityCount = dataBean.videoVo.activityCount;
                                    dataEntity.activityEndTime = dataBean.videoVo.activityEndTime;
                                    dataEntity.activityStatus = dataBean.videoVo.activityStatus;
                                    dataEntity.avgAppraiseScore = dataBean.videoVo.avgAppraiseScore;
                                    dataEntity.canPlay = dataBean.videoVo.canPlay;
                                    dataEntity.lastWarchRecord = dataBean.videoVo.lastWarchRecord;
                                    dataEntity.playing = dataBean.videoVo.playing;
                                    dataEntity.selected = dataBean.videoVo.selected;
                                    dataEntity.size = dataBean.videoVo.size;
                                    dataEntity.audioSize = dataBean.videoVo.audioSize;
                                    dataEntity.createDate = dataBean.videoVo.createDate;
                                    dataEntity.uploadDate = dataBean.videoVo.uploadDate;
                                    dataEntity.countDownTime = dataBean.videoVo.countDownTime;
                                    dataEntity.goodsCatalogName = dataBean.videoVo.goodsCatalogName;
                                    dataEntity.subjectName = dataBean.videoVo.subjectName;
                                    dataEntity.downloadInfoEnable = dataBean.videoVo.downloadInfoEnable;
                                    dataEntity.downloadStatus = dataBean.videoVo.downloadStatus;
                                    dataEntity.audioDownloadStatus = dataBean.videoVo.audioDownloadStatus;
                                    dataEntity.downloadProgress = dataBean.videoVo.downloadProgress;
                                    dataEntity.downloadSize = dataBean.videoVo.downloadSize;    //下载视频的大小
                                    // Server times are seconds, so 75 becomes 75000 ms here,
                                    // matching the player progress unit used in the handler and
                                    // playVideo.
                                    dataEntity.startTime = vosBean.startTime * 1000;     //开始时间
                                    dataEntity.endTime = vosBean.endTime * 1000;         //结束时间
                                    dataEntity.outlineVideoId = vosBean.outlineVideoId;
                                    dataEntity.ridPrefix = dataBean.videoVo.ridPrefix;
                                    dataEntities.add(dataEntity);
                                }
                            }
                        }
                    }

                    // An empty view is also shown when data exists but no video has any time
                    // point.
                    if (dataEntities.size() > 0) {
                        view.onRequestSuccess(dataEntities);
                    } else {
                        view.showEmptyView();
                    }

                }

                @Override
                public void onFailure(String errorMsg) {
                    view.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void onPrepared() {
        checkViewAttachStatus();

        IOutlineAnalysisContract.View view = getMvpView();

        // Uses the position chosen by the last playVideo call.
        view.seekTo(mSeekProgress);
    }


    @Override
    public void playVideo(VideoListInfo.DataEntity video, long seek) {

        // Assigned before the null check, so passing null also drops the previously stored video.
        mVideo = video;

        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        if (mVideo == null) {                                                                            //视频为空
            view.showToast("视频信息为空");

        } else if (!judgeNetworkAndServiceState()) {

        } else {

            // The seek is kept only strictly inside the clip. For a clip of 60000–120000, 90000 is
            // kept, while 0 (replay) or exactly 120000 falls back to 60000.
            if (seek > mVideo.startTime && seek < mVideo.endTime) {
                mSeekProgress = seek;
            } else {
                mSeekProgress = mVideo.startTime;
            }

            // Playback starts in onSeekComplete rather than here, after the seek to the clip
            // start.
            mSeekEndNeedPlay = true;
            view.setVideoUrl();
        }
    }

    @Override
    public boolean judgeNetworkAndServiceState() {

        checkViewAttachStatus();

        IOutlineAnalysisContract.View view = getMvpView();

        boolean isPlay = false;

        //x86_64 设备和 MI PAD 2 平板不支持播放, 其余设备判断网络类型
        String CpuArch = android.os.Build.CPU_ABI;
        String markboard = DeviceUtils.getMarkboard();
        if (CpuArch.equals("x86_64")
                || markboard.equalsIgnoreCase("MI PAD 2")
                || (markboard.contains("MI") && markboard.contains("PAD") && markboard.contains("2"))) {
            view.showToast("设备不支持");
        } else {
            // Returns true only on Wi-Fi, or on mobile data after the user has confirmed.
            // Unconfirmed mobile data shows either a "disabled" toast or the confirmation view,
            // depending on mSpUtil.isMonet(). Accepting the confirmation goes through
            // mobileContinueBtnClick, which retries playVideo.
            if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {                                                       //网络已连接
                if (!NetworkUtils.isInWifi(YiJianApplication.getInstance())) {                                                           //是否是WIFI环境
                    if (!mCanUseMobileNetwork) {                                                                                        //是否提示过用户流量问题
                        if (!mSpUtil.isMonet()) {                                                                                           //判断是否允许移动网络播放
                            view.showToast("已设置禁止在移动网络下播放");
                        } else {
                            view.showUsingMobileNetworkConfirmView();
                        }
                    } else {                                                                                                            //提示过用户流量问题
                        isPlay = true;
                    }
                } else {                                                                                                                //是WIFI环境
                    isPlay = true;
                }
            } else {                                                                                                                  //网络不可用
                // No network: hide buffering and show the no-network view, so onReloadClick can
                // resume later.
                view.hideBufferingView();
                view.showNoNetworkView();
            }
        }

        return isPlay;
    }

    @Override
    public void onInfo(MediaPlayer mp, int what, int extra) {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        switch (what) {
            // Buffering always pauses the view, but the buffering indicator appears only while
            // playback is meant to be running.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                view.videoPause();

                if (mNeedResume) {
                    view.showBufferingView();
                }
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                view.hideBufferingView();

                if (mNeedResume) {
                    view.playVideo();
                }
                break;
            }
            // This info code only hides the buffering view.
            case 901: {
                view.hideBufferingView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCompletion() {

        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        // Both flags are cleared so later buffering-end, seek-complete or Wi-Fi events do not
        // restart the finished clip.
        mNeedResume = false;
        mSeekEndNeedPlay = false;

        view.videoPause();                                          //暂停
        view.hideBufferingView();                                   //隐藏正在缓冲的布局
        view.showVideoCompleteView();                               //重新播放的布局
    }

    @Override
    public void onError() {
        checkViewAttachStatus();

        getMvpView().showToast("播放视频错误");

    }

    @Override
    public void onReplay() {
        /**
         * 重新播放当前视频
         */

        playVideo(mVideo, 0);
    }

    @Override
    public void onSeekComplete() {
        checkViewAttachStatus();

        IOutlineAnalysisContract.View view = getMvpView();

        // Seeks finishing after completion or a page stop leave playback stopped, because those
        // paths cleared the flag.
        if (mSeekEndNeedPlay) {
            view.showVideoRootView();                         //显示整个布局
            view.hideNoNewworkView();                         //隐藏无网布局
            view.hideVideoCompleteView();                     //隐藏播放结果界面
            view.playVideo();                                 //播放视频
            mNeedResume = true;                               //在网络发生变化时，停止后继续播放
        }
    }

    @Override
    public void collectExam() {

        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();

        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {


            getMvpModel().collectionExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    // Besides updating this view, the posted ExamCollectEventBean lets other
                    // EventBus subscribers sync the favourite state for the same question id.
                    view.onCollectExamRequestSuccess(true);
                    view.showCollectIcon();

                    //发送收藏状态变化的消息
                    ExamCollectEventBean temp = new ExamCollectEventBean();
                    temp.examQuestionId = view.getExamQuestionId();
                    temp.favorite = true;
                    EventBus.getDefault().post(temp);

                }

                @Override
                public void onFailure(String errorMsg) {
                    view.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            view.showToast("请检查您的网络设置!");
        }

    }

    @Override
    public void cancelCollectExam() {

        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();

        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {


            getMvpModel().collectionCancelExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    // Mirror of collectExam with favorite false.
                    view.onCollectExamRequestSuccess(false);
                    view.showNotCollectIcon();

                    //发送收藏状态变化的消息
                    ExamCollectEventBean temp = new ExamCollectEventBean();
                    temp.examQuestionId = view.getExamQuestionId();
                    temp.favorite = false;
                    EventBus.getDefault().post(temp);
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            view.showToast("请检查您的网络设置!");
        }

    }

    @Override
    public void onNetworkEvent(String event) {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        // Wi-Fi resumes only if playback was running. Mobile data stops playback only when
        // mSpUtil.isMonet() is false, and a disconnect always stops it. Both stop paths reuse
        // onPageScrollStateChanged to reset flags and cancel polling.
        if ("IN_WIFI".equals(event)) {      //连接上WIFI
            if (mNeedResume) view.playVideo();
        } else if ("IN_MONET".equals(event)) {    //连接上移动网络
            if (!mSpUtil.isMonet()) {
                onPageScrollStateChanged();
                view.showToast("已设置禁止在移动网络下播放");
            }
        } else if ("DISCONNECT".equals(event)) {    //断开
            onPageScrollStateChanged();
            view.showToast("请检查您的网络设置!");
            view.showNoNetworkView();
        }
    }

    @Override
    
    public void mobileContinueBtnClick() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        // The flag is set before retrying so playVideo's network check now passes on mobile data;
        // seek 0 maps to the clip start.
        mCanUseMobileNetwork = true;
        view.hideUsingMobileNetworkConfirmView();
        playVideo(mVideo, 0);
    }

    @Override
    public void onReloadClick() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();


        //从网络错误之前的进度继续播放
        playVideo(mVideo, view.getVideoProgress());
    }

    @Override
    public void uploadVideoAnalysisUserComment() {

        checkViewAttachStatus();

        final IOutlineAnalysisContract.View view = getMvpView();

        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {

            // The outcome is only logged; the view is not notified of success or failure.
            getMvpModel().uploadVideoAnalysisUserComment(view.getOutlineVideoId(), view.getExamQuestionId(),
                    view.getWeatherUnderstood(), 2, new Callback<BaseInfo>() {
                        @Override
                        public void onSuccess(BaseInfo baseInfo) {
                            Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : ..  上传成功");
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : ..  上传失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            view.showToast("请检查您的网络设置!");
        }

    }

    @Override
    public void checkWeatherPlayComplete() {
        // Clearing first keeps a single polling chain, so repeated calls restart the one-second
        // countdown rather than stacking checks.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void stopCheckPlayComplete() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrollStateChanged() {
        checkViewAttachStatus();

        IOutlineAnalysisContract.View view = getMvpView();

        view.videoPause();

        view.hideNoNewworkView();                     //隐藏无网布局
        view.hideVideoCompleteView();                 //隐藏播放完的界面
        mNeedResume = false;
        mSeekEndNeedPlay = false;

        view.hideVideoRootView();                     //隐藏播放布局

        mHandler.removeCallbacksAndMessages(null);      //停止判断视频是否播放结束
    }

    @Override
    public boolean getAutoPlay() {
        return mSeekEndNeedPlay;
    }
}
