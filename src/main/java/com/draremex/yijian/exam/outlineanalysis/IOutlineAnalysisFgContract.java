/*
 * Declares the narrower MVP contract for a single page of the outline analysis, and
 * OutlineAnalysisFgPresenter implements it. The View controls the player and its overlays, returns
 * the current progress and the ids that requests need, and gets request results as a Boolean. The
 * Model only adds or removes a favourite and uploads feedback; it has no video-list lookup. The
 * Presenter receives the player's prepared, info, seek, completion and error callbacks, as well as
 * network events and button clicks.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;

public interface IOutlineAnalysisFgContract {
    /**
     * The Boolean request result is the new favourite state: true after adding and false after
     * cancelling.
     */
    public interface View  extends BaseRequestView<Boolean> {
        void setVideoUrl();
        void playVideo();
        void videoPause();
        void showVideoStartLayout();
        void hideVideoStartLayout();
        void showVideoCompleteView();
        void hideVideoCompleteView();
        void showNoNetworkView();
        void hideNoNewworkView();
        void showUsingMobileNetworkConfirmView();
        void hideUsingMobileNetworkConfirmView();
        void showBufferingView();
        void hideBufferingView();
        void seekTo(long progress);
        void showToast(String text);
        long getVideoProgress();
        void showNotCollectIcon();
        void showCollectIcon();
        /**
         * The presenter reads these values at the moment it sends a request or handles its
         * callback, so they must reflect the page's current question.
         */
        long getOutlineVideoId();
        int getExamQuestionId();
        int getExamMaterialId();
        boolean getWeatherUnderstood();
    }

    public interface Model extends BaseMVPModel{
        void collectionExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback);
        void collectionCancelExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback);
        /**
         * OutlineAnalysisFgPresenter passes the exam question id as type, the view's understood
         * answer as flag, and the constant 2 as source.
         */
        void uploadVideoAnalysisUserComment(long videoId, int type, boolean flag, int source, Callback<BaseInfo> callback);
    }

    public interface Presenter {
        void checkWeatherPlayComplete();
        void stopCheckPlayComplete();
        void onPrepared();
        /**
         * seekProgress is only a hint: the presenter keeps it only when it falls strictly inside
         * the clip's start and end times.
         */
        void playVideo(VideoListInfo.DataEntity video, long seekProgress);
        boolean judgeNetworkAndServiceState();
        void onInfo(MediaPlayer  mp, int what, int extra);
        void onCompletion();
        void onError();
        void onReplay();
        void onSeekComplete();
        void collectExam();
        void cancelCollectExam();
        void onNetworkEvent(String event);
        void mobileContinueBtnClick();
        void onReloadClick();
        void uploadVideoAnalysisUserComment();
        void onPageScrollStateChanged();
    }
}
