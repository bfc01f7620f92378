/*
 * Declares the screen and presenter of the live cache page. It covers completed rows for the list,
 * running tasks plus one DownloadInfo for the downloading area, the storage bar, selection and
 * delete.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.List;

/**
 * 直播缓存管理: finished live playbacks (one row per goods) and the running-downloads row.
 */
public interface CacheLiveManageContract {

    interface View extends BaseView {
        void refreshActivityData();

        void onTopRightClick();

        /**
         * Receives the full running list and one DownloadInfo as separate arguments.
         */
        void showDownloadingView(List<DownloadInfo> runningTasks, DownloadInfo downloadInfo);

        void hideDownloadingInfoArea();

        void hideDownloadingView();

        void showRecyclerView(List<DownloadInfo> completedTasks);

        void hideRecyclerView();

        void refreshRecyclerView();

        void showNoDataView();

        void hideNoDataView();

        void setSelected(boolean selected);

        void refreshStorageView(float leftWeight, float rightWeight, long leftSize, long rightSize);

        void calcSelectedNum();

        void setDeleteBtnEnable(int count);

        void setDeleteBtnDisable();

        void showLoadingDialog();

        void hideLoadingDialog();

        void delete();
    }

    interface Presenter {
        /**
         * Exposes the DownloadManager that CacheLiveManageAdapter takes in its constructor to
         * query complete live downloads.
         */
        DownloadManager getDownloadManager();

        void onResume();

        void receiveDownloadEvent();

        void setSelected(boolean selected);

        void calcSelectedNum();

        void delete();

        void onDestroy();
    }
}
