/*
 * Declares the view and presenter pair for the screen of unfinished video and audio downloads.
 * CacheVideoDownloadingPresenter reads DownloadInfo rows through its repository and keeps the
 * edit, selection and audio-or-video state. It pushes results back through the View calls, while
 * the View forwards taps such as the bottom start/stop button to the Presenter.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.ArrayList;

/**
 * 正在缓存 (video/audio): running and paused downloads, start-all/stop-all, delete.
 */
public interface CacheVideoDownloadingContract {

    interface View extends BaseView {
        /**
         * CacheVideoDownloadingPresenter passes the repository's storage callback values straight
         * through in this order: used percent, available percent, used size, available size.
         */
        void refreshStorageView(float cacheVideoSize, float freeSize, long totalCacheVideoSize, long totalFreeSize);

        /** 1 video tab, 2 audio tab. */
        void changeVideoAudioSwitchBar(int type);

        void showRecyclerView(ArrayList<DownloadInfo> downloadInfos);

        void showNoDataView();

        void selectAll(boolean selectAll);

        void changeBottom();

        void changeBottomBtn();

        /**
         * Chosen by calcDownloadingNum: setStopAllBtn when any item is START, LOADING or WAITING,
         * otherwise setStartAllBtn.
         */
        void setStartAllBtn();

        void setStopAllBtn();

        void calcSelectedNum();

        void setDeleteEnableBtn(int selectedNum);

        void setDeleteUnableBtn();

        void delete();

        void doFinish();

        void refreshRecyclerView();

        void showNoNetworkToast();

        void showNoMemoryToast();

        void showLoadingDialog();

        void hideLoadingDialog();

        boolean getEditStatus();
    }

    interface Presenter extends BasePresenter {
        boolean getEditStatus();

        void setEditStatus(boolean isEdit);

        boolean checkSelectAll();

        void selectAll(boolean selectAll);

        void calcSelectedNum();

        void calcDownloadingNum();

        void onVideoModeClick();

        void onAudioModeClick();

        void onBottomButtonClick();

        void delete();

        /**
         * The presenter's stop-all and start-all act on this manager, which it takes from the
         * repository.
         */
        DownloadManager getDownloadManager();

        void onDestroy();
    }
}
