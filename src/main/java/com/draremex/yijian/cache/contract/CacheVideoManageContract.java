/*
 * Declares the view and presenter pair for the video cache management screen.
 * CacheVideoManagePresenter loads finished downloads as module groups plus an Integer-keyed map of
 * their items, and shows a summary row for downloads still running. It then drives edit mode,
 * selection and deletion through these View calls.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 视频缓存管理: finished downloads grouped by module, plus the running-downloads row.
 */
public interface CacheVideoManageContract {

    interface View extends BaseView {
        /**
         * The presenter calls this with the first START or LOADING item whose size is above zero.
         * stopRandomLoading ends it when no such item remains or nothing is running.
         */
        void randomLoadingView(DownloadInfo entity);

        void stopRandomLoading();

        void showDownloadingCount(int count);

        void showDownloadingStatusView(DownloadInfo downloadInfo);

        void hideDownloadingStatusView();

        void showDownloadingView();

        void hideDownloadingView();

        /**
         * Both arguments come from the same repository callback, so the groups and the map always
         * describe one load.
         */
        void showRecyclerView(ArrayList<DownloadGroup> downloadGroupList, LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadInfoMap);

        void hideRecyclerView();

        void showNoDataView();

        void hideNoDataView();

        void calcSelectedNum();

        void setDeleteBtnEnable(int num);

        void setDeleteBtnDisable();

        void setSelected(boolean selected);

        void delete();

        void showLoadingDialog();

        void hideLoadingDialog();

        void afterDelete();

        void setDeleteViewStatus(boolean visible);

        void setAdapterEditStatus(boolean isEdit);

        /**
         * When onTopRightClick toggles edit mode, it passes the same flag to setEditViewStatus,
         * setAdapterEditStatus and setDeleteViewStatus.
         */
        void setEditViewStatus(boolean isEdit);

        void setEditViewVisible(boolean visible);

        void refreshStorageView(float leftWeight, float rightWeight, long usedSize, long availableSize);
    }

    interface Presenter extends BasePresenter {
        void onTopRightClick();

        /**
         * The continue-random, video id and speed pairs only store values for the view to read
         * back; CacheVideoManagePresenter never acts on them itself.
         */
        boolean getContinueRandom();

        void setContinueRandom(boolean continueRandom);

        int getDownloadVideoId();

        void setDownloadVideoId(int videoId);

        float getDownloadSpeed();

        void setDownloadSpeed(float speed);

        void setEditStatus(boolean isEdit);

        void setSelected(boolean selected);

        void calcSelectedNum();

        void delete();

        void onDestroy();
    }
}
