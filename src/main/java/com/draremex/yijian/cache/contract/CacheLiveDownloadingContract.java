/*
 * Declares the screen and presenter for live playbacks still downloading. The presenter registers
 * a receiver and the Vod downloader with a Context, loads rows, tracks edit and selection state,
 * starts or stops all downloads, and handles per-item download taps. The view redraws the list,
 * storage bar and buttons, and shows toasts.
 */
package com.draremex.yijian.cache.contract;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * 正在缓存 (live playbacks downloaded through Gensee's VodDownLoader).
 */
public interface CacheLiveDownloadingContract {

    interface View extends BaseView {
        void refreshStorageView(float weightLeft, float weightRight, long occupiedStrSize, long availableStrSize);

        void showRecyclerView(List<DownloadInfo> list);

        void showNoDataView();

        void setDeleteBtnEnable(int selected);

        void setDeleteBtnUnable();

        void changeBottomBtn();

        void setStopAllBtn();

        void setStartAllBtn();

        void doFinish();

        void refreshRecyclerView();

        void showNoNetworkToast();

        void showMonetToast();

        void showSingleDownloadToast();

        boolean getEditStatus();

        /**
         * delete is declared on the View as well as on the Presenter.
         */
        void delete();
    }

    interface Presenter {
        /**
         * Both registration calls take a Context, and onDestroy is the only teardown method the
         * contract declares.
         */
        void registerReceiver(Context context);

        void registerVod(Context context);

        void getStorageUsePercent();

        void loadDownloadData();

        boolean getEditStatus();

        void setEditStatus(boolean isEdit);

        boolean checkSelectAll();

        void setSelectAll(boolean selectAll);

        void calcSelectedNum();

        void calcDownloadingNum();

        void onBottomButtonClick();

        void startAll();

        void stopAll();

        void delete();

        void onItemDownloadBtnClick(Context context, DownloadInfo downloadInfo);

        void onDestroy();
    }
}
