/*
 * Declares the screen and presenter for one module's finished files. The presenter reads its
 * Intent, switches between video and audio lists, handles selection and delete, and drives in-page
 * audio through a VLC PlaybackService it is told about by connect and disconnect callbacks. The
 * view redraws the lists, storage bar, edit controls and the audio player.
 */
package com.draremex.yijian.cache.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.ArrayList;

import org.videolan.vlc.PlaybackService;

/**
 * 已缓存: the finished video and audio files of one module, with in-page audio playback.
 */
public interface CacheVideoDownloadedContract {

    interface View extends BaseView {
        void refreshStorageView(float left, float right, long usedSize, long availableSize);

        /** 1 video mode, 2 audio mode. */
        void changeVideoAudioSwitchBar(int modeCode);

        void showRecyclerView(ArrayList<DownloadInfo> downloadedVideos);

        void showNoDataView();

        void refreshRecyclerView();

        void showEditView(boolean flag);

        void selectAll(boolean hasChecked);

        void changeBottomBtn();

        void setDeleteEnableBtn(int selectNum);

        void setDeleteDisableBtn();

        void setBottomBtnClickable(boolean clickable);

        void changeBottom();

        void calcSelectedNum();

        void goVideo(DownloadInfo downloadInfo, String group);

        void showFileNotExistToast();

        void showGetPointPop();

        Context getContext();

        void doFinish();

        void delete();

        void showLoadingDialog();

        void hideLoadingDialog();

        boolean getEditStatus();

        void setAudioPlayBtnPlayView();

        void setAudioPlayBtnPauseView();

        void setAudioPlayTimeView(int currentMils, int totalMils);

        void setAudioSeekBarCurrentTime(int progress);

        void setAudioSpeedView(String audioSpeed);

        void showAudioPlayView();

        void hideAudioPlayView();
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives the Intent that opened the screen; CacheVideoManageAdapter sends from = 1,
         * module_id and the download_group object.
         */
        void obtainParam(Intent intent);

        void init(Context context);

        void getStorageUsePercent();

        void loadDownloadData(int type);

        void onTopLeftClick(Context context);

        void onTopRightClick();

        void onVideoModeClick(Context context);

        void onAudioModeClick();

        /**
         * Gets only the key code, not the KeyEvent, and returns nothing, so it cannot report a key
         * as handled.
         */
        void onKeyDown(Context context, int keyCode);

        boolean checkSelectAll();

        void selectAll(boolean selectedStatus);

        void calcSelectedNum();

        void delete();

        boolean getEditStatus();

        void setEditStatus(boolean isEdit);

        int getFrom();

        int getModuleID();

        ArrayList<DownloadInfo> getDownloadInfoList();

        DownloadGroup getGroup();

        DownloadManager getDownloadManager();

        /**
         * Service connection callbacks: the first supplies the VLC PlaybackService, and the second
         * reports its loss without an argument.
         */
        void onVlcConnected(PlaybackService service);

        void onVlcDisconnected();

        /**
         * Takes the path to play separately from the row's DownloadInfo.
         */
        void playVideo(DownloadInfo videoDownloadInfo, String playPath);

        void playAudio(DownloadInfo audioDownloadInfo);

        void onAudioPlayClick(Context context);

        void onAudioPreviewClick();

        void onAudioNextClick();

        void onAudioSpeedClick();

        /**
         * Has the same shape as SeekBar's onProgressChanged, where fromUser tells a user drag
         * apart from a programmatic update.
         */
        void onSeekBarProgressChanged(int progress, boolean fromUser);

        void onDestroy();
    }
}
