/*
 * Declares the two sides of a video and audio player screen. Presenter receives lifecycle calls,
 * taps and player callbacks. View carries out playback commands and shows or hides pieces of UI.
 * Most Presenter methods take a Context from the caller, and View also exposes getContext. State
 * is read in both directions: the presenter can ask the View for position, duration, playing and
 * buffering state, and the View can ask the Presenter for the current index, audio mode and
 * mobile-network choice. Two playback engines appear in the signatures: Vitamio's MediaPlayer and
 * VideoView, and VLC's PlaybackService.
 */
package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

import org.videolan.vlc.PlaybackService;

/**
 * Grouping interface with no members of its own; implementers implement VideoContract.Presenter
 * and VideoContract.View directly.
 */
public interface VideoContract {

    /**
     * Extends BasePresenter. Its methods fall into lifecycle hooks (init, onPause, onStop,
     * onResume), tap handlers named on...Click, and player callbacks such as onPrepared, onInfo,
     * onCompletion, onVideoError and onVlcConnected.
     */
    interface Presenter extends BasePresenter {

        /**
         * init and initData are separate entry points that both take a Context; the contract
         * itself does not fix the order in which they are called.
         */
        void init(Context context);

        void initData(Context context);

        /**
         * Position is a long, the same type that View.getCurrentPosition and View.seekTo use, so
         * values pass between them without conversion.
         */
        void updateProgress(long progress);

        /**
        * 切换音频 / 视频模式
        * @param isAudioMode
        */
        void switchVideoOrAudioModule(Context context,  int isAudioMode);

        /**
         * 获取当前视频index
         * @return 当前视频index
         */
        int getCurrentIndex();

        /**
         * 重试
         * @param context
         */
        void onReloadBtnClick(Context context);

        /**
         * 获取音视频时长
         */
        int getDuration();

        /**
         * 设置当前视频索引
         * @param currentIndex
         */
        void setCurrentIndex(int currentIndex);

        /**
         * 处理配置改变
         */
        void onConfigurationChanged(Context context, int newConfig);

        /**
         * 更改视频播放速度
         */
        void onChangeSpeedClick();

        /**
         * 获取移动网络提示是否已选择继续播放
         * @return 是否已选择继续播放
         */
        boolean getCanUseMobileNetwork();

        /**
         * 点击返回键
         * @param context
         */
        void onBackClick(Context context);

        /**
         * 点击醒目提示关闭按钮
         */
        void onTopAdvCloseClick();

        /**
         * 准备完成
         */
        void onPrepared(Context context, MediaPlayer mp);


        /**
         * 获取是否为音频模块
         */
        boolean getIsAudioMode();

        /**
         * Carries no percentage argument. Buffering state on the View side goes through
         * isBuffering and showLoadingProgressText(int).
         */
        void onBufferingUpdate();

        /**
         * 监听视频出错
         */
        void onVideoError();

        /**
         * 监听视频状态
         */
        void onInfo(Context context, int what);

        /**
         * 点击浮层
         */
        void onVideoMaskClick(boolean isFullScreen);

        /**
         * 点击全屏按钮
         */
        void onFullScreenBtnClick(Context context);

        /**
         * 点击移动网络继续播放按钮
         */
        void onMobileNetworkContinueBtnCLick(Context context, int visibility);

        /**
         * 点击播放/暂停
         */
        void onPlayBtnClick(Context context, boolean isNeedShowMonetToast);

        /**
         *视频Seek结束后监听
         */
        void onVideoSeekSucceed(long progress);

        /**
         * 进度条拖拽开始
         */
        void onSeekBarStartTrackingTouch();


        /**
         * 进度条拖拽完成
         */
        void onSeekBarStopTrackingTouch(boolean isFullScreen, int progress);

        /**
         * 点击缓存按钮
         */
        void onCacheBtnClick(Context context);

        /**
         * 点击电脑观看按钮
         */
        void onWatchOnPcBtnClick(Context context);

        /**
        * 点击电脑观看提示
        */
        void onWatchOnPcPromptClick();

        /**
         * 点击手机观看按钮
         * @param context
         */
        void onWatchOnCellphoneClick(Context context);

        /**
         * 暂停视频播放
         */
        void onVideoPauseInvoked();

        /**
         * 开始视频播放
         */
        void onVideoStartInvoked();

        /**
         * 视频播放完成
         * @param context
         */
        void onCompletion(Context context);

        /**
         * 播放视频
         */
        void playVideo(Context context, int position);

        /**
         * 初始化本地视频播放
         */
        void playLocalVideo();

        /**
         * 从Intent中获取参数
         */
        void obtainParam(Intent intent);

        /**
         * 点击返回键
         * @param context
         */
        boolean onBackPressed(Context context);

        /**
         * 网络状态变化
         */
        void onNetworkEvent(String state);

        /**
         * 返回音频按钮
         * @param context
         */
        void onAudioBackClick(Context context);

        /**
         * 音频后退
         */
        void onAudioBackwardClick();

        /**
         * 点击广告
         */
        void onAdvClick(Context context, boolean isAudioMask);

        /**
         * 音频快进
         */
        void onAudioForwardClick();

        /**
         * 切换音频播放速度
         */
        void onAudioSpeedClick();

        /**
         * 播放/暂停音频
         */
        void onAudioPlayBtnClick(Context context);

        /**
         * 切换已观看视频
         * @param position
         */
        void switchWatchedVideo(int position, int lastWatchedVideoPosition);

        /**
         * 播放音频
         * @param context
         */
        void playAudio(Context context, int position);

        /**
         * 音频进度条拖动
         * @param context
         * @param time
         */
        void seekAudioProgressStop(Context context, int time);

        /**
         * VLC播放服务断开
         */
        void onVlcDisconnected();

        /**
         * Activity onPause时调用
         */
        void onPause(VideoView videoView);

        /**
         * Setter taking an int id. playLocalVideo takes no arguments, so any data it needs must
         * already have been supplied through setters like this one, setLocalDownloadInfo, or
         * obtainParam.
         */
        void setTempLocalVideoId(int tempLocalVideoId);

        /**
         * VLC播放器的绑定
         * @param service
         */
        void onVlcConnected(PlaybackService service);

        void setLocalDownloadInfo(DownloadInfo localDownloadInfo);

        /**
         * Unlike onPause, which receives the VideoView, onStop gets no argument and no Context.
         */
        void onStop();

        /**
         * Receives a Context and a boolean decided by the caller at resume time; it sits with
         * onPause and onStop as the lifecycle hooks forwarded here.
         */
        void onResume(Context context, boolean isNeedRequestFreeCardState);

    }


    /**
     * Implemented by the screen. Besides showing and hiding UI, it exposes player queries
     * (getCurrentPosition, getDuration, isPlaying, isBuffering) and commands (play, seekTo,
     * videoPause, videoResume, audioPause, audioResume), so the presenter can control playback
     * through this interface alone.
     */
    interface View extends BaseView {
        /**
         * 播放地址
         */
        void play(String videoUrl);

        /**
         * 显示loading提示
         */
        void showProgressing(boolean isLoading);

        /**
         * 展示顶部醒目提示控件
         */
        void showTopAdv();

        /**
         * 暂停视频
         */
        void videoPause();

        /**
         * 继续播放视频
         */
        void videoResume();

        /**
         * 准备完成后设置UI
         */
        void setOnPrepareView(int currentRetakesTime, String videoId);

        /**
         * 展示播放图标
         */
        void setVideoPlayView();

        /**
         * 显示播放中UI
         */
        void showVideoPlayingUI();

        /**
         *显示暂停UI
         */
        void showVideoPauseUI();

        /**
         * 显示网络请求错误
         */
        void showRequestErrorToast();

        /**
         * 获取播放视频当前位置
         * @return 播放视频当前位置
         */
        long getCurrentPosition();

        /**
         * Returns a long, whereas Presenter.getDuration returns an int; values passed between the
         * two must be narrowed or widened.
         */
        long getDuration();

        /**
         * 跳转到指定位置
         * @param time
         */
        void seekTo(long time);

        /**
         * 控制UI显示隐藏
         * @param isShow
         */
        void showController(boolean isShow, boolean needAnim);

        /**
         * 获取视频是否在播放中
         * @return
         */
        boolean isPlaying();

        /**
         刷新视频列表
         */
        void refreshView(ArrayList<VideoListInfo.DataEntity> list, int currentRetakesTime);

        /**
         * 隐藏播放完成效果
         */
        void hidePlayCompleteView();

        /**
         * 获取是否正在缓冲
         * @return
         */
        boolean isBuffering();

        /**
         * 关闭顶部醒目提示控件
         */
        void hideTopAdvView();

        /**
         * 隐藏控制
         */
        void hideController();

        /**
         * 隐藏无网络UI
         */
        void hideNoNetworkView();


        /**
         * 显示无网络时UI
         */
        void showNoNetworkView();

        /**
         * 隐藏电脑观看UI
         */
        void hideWatchOnPcView();

        /**
         * 隐藏底部悬浮框
         */
        void hideBottomLoadingView();

        /**
         * 显示底部悬浮框
         */
        void showBottomLoadingView();

        /**
         * 设置当前倍速
         */
        void changePlaySpeedView(int position);

        /**
         * 刷新Adapter
         */
        void notifyAdapter();

        /**
         * setFullScreen and setNormalScreen both receive a temporary index from the caller,
         * separate from the value held behind Presenter.getCurrentIndex.
         */
        void setFullScreen(int tempCurrentIndex);

        void setNormalScreen(int tempCurrentIndex);

        /**
         * Resizes the video area to a caller-supplied layout height. The normal-screen variant
         * also takes whether the top advert is shown, which videoFullScreen does not.
         */
        void videoNormalScreen(int video_layout_height, boolean isTopAdvert);

        void videoFullScreen(int video_layout_height);

        /**
         * 显示获取积分弹窗
         */
        void showGetPointPop();

        /**
         * 设置标题
         * @param videoTitle 标题
         */
        void setTitleText(String videoTitle);

        void showLoadingProgressText(int percent);

        /**
         * 隐藏使用移动网络提示
         */
        void hideUsingMobileNetworkUI();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showRecyclerView();

        void hideRecyclerView();

        void showWatchOnPcView();

        void showPlayCompleteView();

        void hideWatchOnPcGuideView();

        /**
         * requestedOrientation is the same kind of int that setActivityRequestedOrientation
         * receives.
         */
        void setAdapter2RecyclerView(int currentRetakesTimes, int requestedOrientation);

        /**
         * The matching tap handler on the Presenter side is onMobileNetworkContinueBtnCLick, and
         * hideUsingMobileNetworkUI is the counterpart that removes this UI.
         */
        void showUsingMobileNetworkUI(int playState);

        /**
         * 从缓存入口跳转登录
         */
        void goLoginFromCache();

        void setTopAdvText(Advo advo);

        /**
         * 视频不存在
         */
        void showVideoNotExistToast();

        void showBottomAdv(Advo mActivityListBeen, boolean isVisible);

        void goRewardDetails(String advUrl);

        void hideVideoAudioChangeBar();

        void showVideoAudioChangeBar();

        /**
         * 不支持当前设备模式
         */
        void showDeviceNotSupportDialog();

        void setAudioPlayView();

        void showAudioPlayingUI();

        void showAudioPauseUI();

        void updateAudioProgressUI(int curLocalTime, int curAndroidTime);

        void showWrongParamToast();

        void hideTopTvProgress();

        void setAudioSpeedText(int audioSpeedIndex);

        void audioResume();

        void audioPause();

        void showNotSupportAudioToast();

        void doFinish();

        void showNetworkDisableToast();

        void showTopTvProgress();

        void showTopAdvView();

        void goLoginFromAdv();

        /**
         * Hands over everything the download-selection step gets in a single call: the entry list,
         * the current index, the liked string, the package id, the title, a language flag, the
         * VideoInfo and the mobile-network choice.
         */
        void goSelectDownload(ArrayList<VideoListInfo.DataEntity> dataEntityList, int currentIndex, String liked, int packageId, String videoTitle, boolean isChinese, VideoInfo videoInfo, boolean canUseMobileNet);

        /**
         * 查看电脑版 提示条
         */
        void showWatchOnPcGuideView();

        void setActivityRequestedOrientation(int requestedOrientation);

        /**
         * 显示赚取积分提示
         */
        void showMonetToast();

        void goLiveInfo(long goodsId);

        void goGoodsInfo(long goodsId);

        void goLivingActivity(boolean isNeedJumpToLiveIndex, String goodsCode, LiveCourse liveCourse);

        void hideTopLoadingView();

        void showTopLoadingView();

        void resetMediaViewEnable();

        void showClickAfter5SecToast();

        /**
         * Receives the data part of a GenerateViewCodeResponse for display, rather than the whole
         * response.
         */
        void showWatchOnPcDialog(GenerateViewCodeResponse.DataBean data);

        void showWatchOnPcBtn();

        /**
         * Gives the presenter a Context for work that is not handed one as a parameter.
         */
        Context getContext();

        /**
         * Shows free text, unlike the fixed-message toasts such as showRequestErrorToast or
         * showVideoNotExistToast.
         */
        void showToast(String message);
    }
}
