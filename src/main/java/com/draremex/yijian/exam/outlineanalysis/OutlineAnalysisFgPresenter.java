/*
 * Controls playback of one clip on an outline analysis page, together with the favourite and
 * feedback requests for that clip. playVideo first passes a device and network gate, then clamps
 * the start position into the clip's startTime–endTime window and asks the view to load the URL.
 * Next, onPrepared seeks, and onSeekComplete starts playback once and sets mNeedResume; later
 * buffering, network and confirm-button events check that flag before they resume. After
 * checkWeatherPlayComplete, a Handler polls the progress every second and posts "VIDEO_PLAY_END"
 * on the EventBus once endTime is reached. The favourite add and cancel calls go to the model and
 * broadcast an ExamCollectEventBean when they succeed.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

public class OutlineAnalysisFgPresenter extends BaseMVPPresenter<IOutlineAnalysisFgContract.View, IOutlineAnalysisFgContract.Model>
        implements IOutlineAnalysisFgContract.Presenter{

    /**
     * The current clip; its startTime and endTime bound seeks and the end-of-clip check, and
     * onReplay and onReloadClick reuse it.
     */
    private VideoListInfo.DataEntity mVideo;
    /**
     * Only mobileContinueBtnClick sets this, and nothing shown clears it, so after one
     * confirmation the gate accepts mobile data for the presenter's lifetime.
     */
    private boolean mCanUseMobileNetwork;
    /**
     * True while playback is expected to continue. onSeekComplete sets it, while onCompletion and
     * onPageScrollStateChanged clear it; resuming after buffering, on Wi-Fi or after the mobile
     * confirmation happens only when it is true.
     */
    private boolean mNeedResume;
    private long mSeekProgress;
    /**
     * A one-shot flag, so only the first seek completion after playVideo starts playback, and
     * later seek completions leave the player alone.
     */
    private boolean mSeekEndNeedPlay;

    /**
     * Message 1 re-queues itself every 1000 ms until the view's progress reaches mVideo.endTime.
     * For example, with endTime 90000, a poll reading 89500 schedules another poll and a reading
     * of 90000 posts the event and ends the loop; if mVideo is null, the loop stops silently.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(mVideo != null){
                        long videoProgress = getMvpView().getVideoProgress();
                        if(videoProgress >= mVideo.endTime){
                            EventBus.getDefault().post("VIDEO_PLAY_END");
                        } else {
                            sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public OutlineAnalysisFgPresenter(IOutlineAnalysisFgContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void onPrepared() {
        checkViewAttachStatus();
        // This seek is what triggers onSeekComplete, which in turn starts playback.
        getMvpView().seekTo(mSeekProgress);
    }

    /**
     * 播放视频
     */
    @Override
    public void playVideo(VideoListInfo.DataEntity video, long seekProgress) {
        // The clip is stored before the gate, so a later reload or replay can retry it even if
        // this attempt is refused.
        mVideo = video;
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        if (judgeNetworkAndServiceState()){
            if(mVideo == null) {
                mvpView.showToast("视频信息为空");
            } else {
                // Both bounds are exclusive. For example, with startTime 30000 and endTime 90000,
                // a seekProgress of 45000 is kept, but 0, 30000 or 90000 becomes 30000.
                if(seekProgress > mVideo.startTime && seekProgress < mVideo.endTime) {
                    mSeekProgress = seekProgress;
                } else {
                    mSeekProgress = mVideo.startTime;
                }
                mSeekEndNeedPlay = true;
                // Loading the URL leads to onPrepared, which applies mSeekProgress.
                mvpView.setVideoUrl();
            }
        }
    }

    /**
     * 判断网络状态
     */
    @Override
    public boolean judgeNetworkAndServiceState() {
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        String markboard = DeviceUtils.getMarkboard();
        // An x86_64 ABI, or a board named "MI PAD 2" (case-insensitive) or containing "MI", "PAD"
        // and "2", is refused with a toast before any network check.
        boolean is64x86 = Build.CPU_ABI.equals("x86_64");
        boolean isMI2 = markboard.equalsIgnoreCase("MI PAD 2")||(markboard.contains("MI")&&markboard.contains("PAD")&&markboard.contains("2"));
        boolean canGo = false;
        if(!is64x86&&!isMI2){
            if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())){
                // Wi-Fi always passes, but mobile data passes only after the user has confirmed
                // through mobileContinueBtnClick.
                if(NetworkUtils.isInWifi(YiJianApplication.getInstance())||mCanUseMobileNetwork){
                    canGo = true;
                }else{
                    // When isMonet() is true the user may confirm. When it is false, only a toast
                    // is shown and nothing can continue.
                    if(mSpUtil.isMonet()){
                        mvpView.showUsingMobileNetworkConfirmView();
                    }else{
                        mvpView.showToast("已设置禁止在移动网络下播放");
                    }
                }
            }else{
                // With no connection, the buffering view is hidden so it does not sit on top of
                // the no-network view.
                mvpView.hideBufferingView();
                mvpView.showNoNetworkView();
            }
        }else{
            mvpView.showToast("设备不支持");
        }
        // canGo is true only on the connected Wi-Fi or confirmed-mobile path; every other path
        // returns false after it has shown its own feedback.
        return canGo;
    }

    @Override
    public void onInfo(MediaPlayer mp, int what, int extra) {
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        switch (what) {
            case 701://解码的数据不足时, 通知调用请求开始缓冲数据

                // The pause happens in every case, but the buffering view appears only when
                // playback is expected to continue.
                mvpView.videoPause();
                if(mNeedResume){
                    mvpView.showBufferingView();
                }
                break;

            case 702://一旦缓冲完毕并有数据进入缓冲区，

                mvpView.hideBufferingView();
                if(mNeedResume){
                    // Playback restarts only when mNeedResume is set, so a video stopped by paging
                    // or completion stays paused.
                    mvpView.playVideo();
                }
                break;

            case 901:

                mvpView.hideBufferingView();
                break;
        }
    }

    @Override
    public void onCompletion() {
        // Clearing mNeedResume keeps later buffering or network events from restarting a finished
        // clip.
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        mNeedResume = false;
        mvpView.videoPause();
        mvpView.hideBufferingView();
        mvpView.showVideoCompleteView();
    }

    @Override
    public void onError() {
        checkViewAttachStatus();
        getMvpView().showToast("播放视频错误");
    }

    /**
     * 重新播放
     */
    @Override
    public void onReplay() {
        // A progress of 0 is below any positive startTime, so the clamp in playVideo restarts the
        // clip from startTime.
        playVideo(mVideo, 0);
    }

    @Override
    public void onSeekComplete() {
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        if(mSeekEndNeedPlay){
            mvpView.hideVideoStartLayout();
            mvpView.hideNoNewworkView();
            mvpView.hideVideoCompleteView();
            mvpView.playVideo();
            mNeedResume = true;
            mSeekEndNeedPlay = false;
        }
    }

    @Override
    public void collectExam() {
        checkViewAttachStatus();
        final IOutlineAnalysisFgContract.View view = getMvpView();
        if(NetworkUtils.isNetWorkConnected( YiJianApplication.getInstance().getApplicationContext())){
            getMvpModel().collectionExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo response) {
                    view.onRequestSuccess(true);
                    view.showCollectIcon();
                    ExamCollectEventBean examCollectEventBean = new ExamCollectEventBean();
                    // The question id is read from the view when the callback runs, not when the
                    // request was sent.
                    examCollectEventBean.examQuestionId = view.getExamQuestionId();
                    examCollectEventBean.favorite = true;
                    EventBus.getDefault().post(examCollectEventBean);
                }

                @Override
                public void onFailure(String msg) {
                    view.onRequestError(msg);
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
        final IOutlineAnalysisFgContract.View view = getMvpView();
        if(NetworkUtils.isNetWorkConnected( YiJianApplication.getInstance().getApplicationContext())){
            getMvpModel().collectionCancelExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo response) {
                    view.onRequestSuccess(false);
                    view.showNotCollectIcon();
                    ExamCollectEventBean examCollectEventBean = new ExamCollectEventBean();
                    examCollectEventBean.examQuestionId = view.getExamQuestionId();
                    examCollectEventBean.favorite = false;
                    EventBus.getDefault().post(examCollectEventBean);
                }

                @Override
                public void onFailure(String msg) {
                    view.onRequestError(msg);
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void onNetworkEvent(String event) {
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        if("IN_WIFI".equals(event)){
            if(mNeedResume){
                //网络恢复播放
                mvpView.playVideo();
            }
        }else if("IN_MONET".equals(event)){
            // This checks only isMonet(), not mCanUseMobileNetwork, so a switch to mobile data
            // while playing pauses only when that setting is off.
            if(!mSpUtil.isMonet()){
                mvpView.videoPause();
                mvpView.showToast("已设置禁止在移动网络下播放");
            }
        }else if("DISCONNECT".equals(event)){
            mvpView.videoPause();
            mvpView.showToast("请检查您的网络设置!");
            mvpView.showNoNetworkView();
        }
    }

    /**
     * 移动网络点击继续按钮
     */
    @Override
    public void mobileContinueBtnClick() {
        // The confirmation does not call playVideo itself. If playback has not started yet, the
        // user has to start it again, and the gate then passes because the flag is set.
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        mCanUseMobileNetwork = true;
        mvpView.hideUsingMobileNetworkConfirmView();
        if(mNeedResume){
            mvpView.playVideo();
        }
    }

    @Override
    public void onReloadClick() {
        checkViewAttachStatus();
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        // The current progress is kept when it lies inside the clip window; otherwise playback
        // restarts at startTime.
        playVideo(mVideo, mvpView.getVideoProgress());
    }

    @Override
    public void uploadVideoAnalysisUserComment() {
        checkViewAttachStatus();
        final IOutlineAnalysisFgContract.View mvpView = getMvpView();
        if(NetworkUtils.isNetWorkConnected( YiJianApplication.getInstance().getApplicationContext())){
            // The request is sent without waiting for its result, and both outcomes are only
            // logged.
            getMvpModel().uploadVideoAnalysisUserComment(mvpView.getOutlineVideoId(),
                    mvpView.getExamQuestionId(), mvpView.getWeatherUnderstood(), 2, new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo data) {
                    Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : ..  上传成功");
                }

                @Override
                public void onFailure(String message) {
                    Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : ..  上传失败");
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            mvpView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void checkWeatherPlayComplete() {
        // Clearing pending messages first means repeated calls restart the one-second timer
        // instead of running several polling loops at once.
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
        IOutlineAnalysisFgContract.View mvpView = getMvpView();
        mvpView.videoPause();
        mvpView.hideNoNewworkView();
        mvpView.hideVideoCompleteView();
        // Clearing mNeedResume after a page scroll keeps buffering, Wi-Fi and confirm-button
        // events from restarting this page's video; only a new playVideo call sets it again.
        mNeedResume = false;
        mvpView.showVideoStartLayout();
    }
}
