/*
 * Declares the two sides of the live room's view/presenter split. View lists what the screen can
 * be told to do: set up widgets and animations, and drive the live player and the recording
 * player. It also covers chat, progress, speed and line switching, full-screen layout, the
 * download and purchase widgets, the watch-on-PC views and the toasts. Presenter lists what the
 * screen reports back: intent parameters, setup, player callbacks, taps and lifecycle. It also
 * answers queries such as the play speed, the duration and the download record.
 */
package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

/**
 * The live room: a Gensee live (Player) or a recorded playback (VODPlayer), online or downloaded.
 * Times are in ms unless said otherwise.
 */
public interface LiveContract {

    interface View {
        void initV();

        void initAnim();

        void initFloatWindowAnimation();

        void setTitleText(String title);

        void showLiveController(LiveCourse liveCourse);

        void showPlaybackController();

        /**
         * Receives the presenter's own list instance; onVodOnlineChat appends to that list and
         * then calls notifyOnlineChatAdapter.
         */
        void initChatOnlineAdapter(String coursewareId, String playbackId, List<OnlineChatBean> onlineChatBeanList);

        /**
         * The presenter passes the webcast id, or the local live id for a download. It also passes
         * the playback item id and a live id; for a download, that is the watch-on-PC live id from
         * the intent.
         */
        void initChatHistoryAdapter(String coursewareId, String playbackId, long liveCourseId);

        void refreshHistoryChatAdapter(List<ChatMsg> chatMsgList);

        void notifyOnlineChatAdapter();

        void scrollToBottom(boolean isInit);

        void chatSend(String msgContent, String richText);

        void refreshSelfChat(String content, String richText);

        void setChatSendAreaVisible(boolean isVisible);

        void setChatSendViewVisible(boolean isVisible);

        void livePlay();

        void releasePlayer();

        /**
         * Receives either a local file path for a downloaded recording or the recording id
         * reported by VodSite.
         */
        void vodPlay(String playBackUrl);

        void vodPause();

        void vodResume();

        void vodSeekTo(int progress);

        void release();

        /**
         * totalTime arrives in ms; the presenter keeps it and divides it by 1000 before
         * refreshProgressVideoBottom.
         */
        void onVodVideoInit(int totalTime);

        /**
         * progress is the seek target in ms, already clamped to the trial length for a trial
         * lesson.
         */
        void onStopTrackingTouch(int progress);

        void updateProgress(long timeNow);

        /**
         * totalTime in seconds, currentTime in ms.
         */
        void refreshProgressVideoBottom(int totalTime, int currentTime);

        void showVideoBottomProgress();

        /**
         * LivePresenter passes index 1 for normal speed and 2 or 3 for the faster speeds, with the
         * matching PlaySpeed.
         */
        void switchSpeed(int index, PlaySpeed playSpeed);

        /**
         * line is the line id to join, taskRet reports whether the switch worked, and way is the
         * label shown for that line.
         */
        void switchLines(String line, OnTaskRet taskRet, String way);

        void isShowLineSwitch(boolean isFullScreen);

        void resizeVideo(int videoHeight);

        void videoFullScreen();

        void videoNormalScreen(int height);

        void setViewMarginRight(LinearLayout.LayoutParams layoutParams1, LinearLayout.LayoutParams layoutParams2, int type);

        boolean isShowController();

        /**
         * The presenter's mask tap always passes false for isTeacherPause. isLive and
         * isLivePlaying come from its current state.
         */
        void showController(boolean isTeacherPause, boolean isLive, boolean isLivePlaying);

        void hideController();

        void setVideoMaskClickEnable(boolean isEnable);

        void showSwitchViewGuide(int margin);

        void setDownloadBtnVisible(boolean isVisible);

        void setSwitchSpeedBtnVisible(boolean isVisible);

        void setDownloadBtnComplete();

        void setDownloadBtnPause();

        void startDownloadAnim(boolean isDownloadAnimRunning);

        void hideDownloadAnim();

        void showDownloadFinishView();

        void setPurchaseViewVisible(boolean isVisible);

        void showAuditionPurchaseView(Goods4SaleVo goods4SaleVo, boolean isNewCustomer);

        void showAuditionEndView();

        void goPurchase(Goods4SaleVo goods4SaleVo, boolean isNewExclusive);

        void goLogin();

        void showWatchOnPcBtn();

        void showWatchOnPCView();

        /**
         * The code to type on the PC and the address to open there.
         */
        void showWatchOnPCDialog(String code, String url);

        void endWatchOnPc();

        void showGetPointPop();

        void showMonetNetworkToast();

        void showFileNotExistToast();

        void showSwitchLineSuccessToast();

        void showSwitchLineFailedToast();

        void showCheckNetworkToast();

        void showStartDownloadToast();

        void showSingleDownloadToast();

        void showNullDownloadUrlToast();

        void showObjectExistToast();

        void showObjectIsNullToast();

        void showObjectNotExistToast();

        void showSDCardErrorToast();

        void showWrongNetworkToast();
    }

    interface Presenter {
        void obtainParam(Intent intent);

        void init(Context context);

        void initData(Context context);

        /**
         * Join parameters for the live room, built from the course passed in the intent. It is
         * meant for a network live, where that course is present.
         */
        InitParam initParam();

        void startLive();

        boolean isLive();

        /**
         * 3 for a downloaded playback.
         */
        int getFromType();

        LiveCourse getLiveCourse();

        DownloadInfo getDownloadInfo();

        String getPlaybackItemId();

        PlaySpeed getPlaySpeed();

        float getPlaySpeedFloat();

        /**
         * The total time last reported by onVodVideoInit, or 0 until then.
         */
        int getLiveDuration();

        void setCurrentLineWay(String idc);

        void switchLines();

        void onVodSwitchSpeed();

        void onVodVideoInit(int totalTime);

        void onVodVideoStart();

        void onVodPosition(int position);

        void onVodVideoSize(Context context, int width, int height);

        void onVodPlayStop(Context context);

        void onVodHistoryChat(List<ChatMsg> chatMsgList);

        void onVodOnlineChat(OnlineChatBean onlineChatBean);

        void onVideoStart(Context context);

        void onVideoEnd();

        void onLeaveLive();

        void setVideoPauseStatus(Context context, int status);

        /**
         * Pauses, resumes or refuses to resume, depending on pause state, trial end and network.
         */
        void onIvPlayClick(Context context);

        void onStopTrackingTouch(SeekBar seekBar);

        void touchVideoMask();

        void onTitleAnimationEnd();

        void onFloatWindowAnimationStart();

        /**
         * Returns the {x, y} target in pixels.
         */
        int[] calcReviewFloatBenLocation(Context context);

        void videoFullScreen();

        void videoNormalScreen();

        void setViewMarginRight(Context context, int marginRightDp1, int marginRightDp2);

        void chatSend(String content, String richText);

        void chatSendSuccess();

        void onPurchaseClick();

        void handleDownloadBtnCLick(Context context);

        boolean couldShowWatchOnPcBtn();

        void onWatchOnPcClick(Context context);

        void onEndWatchOnPcClick(Context context);

        /**
         * Drops pending main-thread posts.
         */
        void onDestroy(Context context);

        /**
         * Detaches the view; callbacks that check for a null view then do nothing.
         */
        void onDestroy();
    }
}
