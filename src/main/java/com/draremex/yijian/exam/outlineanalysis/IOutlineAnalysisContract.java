/*
 * Declares the MVP contract for a screen that loads the videos of an outline and plays them. The
 * View draws playback, network, buffering and favourite states, and it also returns the progress
 * and ids that requests need. The Model looks up an outline's videos, adds or removes a favourite
 * and uploads feedback, each answered through a Callback. The Presenter takes player callbacks,
 * network events and clicks. Unlike the per-page contract, this View's request result is a list of
 * VideoListInfo.DataEntity, and it can also show or hide the whole video root view and an empty
 * view.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;

public interface IOutlineAnalysisContract {
    /**
     * Request results arrive as the outline's video list, while the favourite result has its own
     * callback, onCollectExamRequestSuccess.
     */
    public interface View extends BaseLodingView,BaseRequestView<ArrayList<VideoListInfo.DataEntity>> {
        void videoPause();
        void setVideoUrl();
        void playVideo();

        void showVideoRootView();
        void showVideoStartLayout();
        void hideVideoStartLayout();
        void showVideoCompleteView();
        void hideVideoCompleteView();
        void showNoNetworkView();
        void hideNoNewworkView();
        void hideVideoRootView();

        void showUsingMobileNetworkConfirmView();
        void hideUsingMobileNetworkConfirmView();
        void showBufferingView();
        void hideBufferingView();

        long getVideoProgress();
        void seekTo(long progress);

        void showToast(String text);
        void showNotCollectIcon();
        void showCollectIcon();
        /**
         * These getters let the presenter read the current video, question, material and outline
         * ids from the view when it builds a request, instead of storing them itself.
         */
        long getOutlineVideoId();
        int getExamQuestionId();
        int getExamMaterialId();
        boolean getWeatherUnderstood();
        void onCollectExamRequestSuccess(Boolean data);
        void showEmptyView();
        int getOutlineId();
    }

    public interface Model extends BaseMVPModel {
        /**
         * The result arrives as an OutlineVideoVo through the callback, not as a return value.
         */
        void getVideoListByOutlineId(int outlineId, Callback<OutlineVideoVo> callback);
        void collectionExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback);
        void collectionCancelExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback);
        void uploadVideoAnalysisUserComment(long videoId, int type, boolean flag, int source, Callback<BaseInfo> callback);
    }

    public interface Presenter {
        void getVideoListByOutlineId();
        /**
         * seekProgress is the position to start from, which the implementation may adjust.
         */
        void playVideo(VideoListInfo.DataEntity dataEntity, long seekProgress);
        void cancelCollectExam();

        void checkWeatherPlayComplete();
        void stopCheckPlayComplete();
        void onPrepared();
        void onInfo(MediaPlayer mp, int what, int extra);
        void onCompletion();
        void onError();
        void onSeekComplete();
        void collectExam();
        void onNetworkEvent(String event);
        void mobileContinueBtnClick();
        boolean judgeNetworkAndServiceState();
        void onReplay();
        void onReloadClick();
        void onPageScrollStateChanged();

        void uploadVideoAnalysisUserComment();

        /**
         * getAutoPlay is part of the contract, so the view can ask the presenter whether playback
         * should start without a user action.
         */
        boolean getAutoPlay();
    }
}
