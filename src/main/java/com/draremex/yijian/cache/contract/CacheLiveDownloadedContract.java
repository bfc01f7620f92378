/*
 * Declares the screen and presenter for one goods's finished live playbacks. The presenter keeps
 * the goods id and edit state, loads rows, counts the selection and deletes. The view redraws the
 * list, the storage bar and the delete button.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * 直播回放: the finished live playbacks of one goods.
 */
public interface CacheLiveDownloadedContract {

    interface View extends BaseView {
        void refreshStorageView(float weight1, float weight2, long used, long available);

        void refreshRecyclerView();

        void showRecyclerView(List<DownloadInfo> downloadInfos);

        void showNoDataView();

        void doFinish();

        void showLoadingView();

        void hideLoadingView();

        void selectAll(boolean keyAll);

        void calcSelectedNum();

        boolean getEditStatus();

        /**
         * setDeleteBtnEnable takes the selected count, while setDeleteBtnUnable takes no argument.
         */
        void setDeleteBtnEnable(int count);

        void setDeleteBtnUnable();
    }

    /**
     * calcSelectedNum and getEditStatus appear on both the View and the Presenter.
     */
    interface Presenter {
        void setGoodsId(int goodsId);

        int getGoodsId();

        void getStorageUsePercent();

        void loadDownloadData(int goodsId);

        boolean getEditStatus();

        void setEditStatus(boolean isEdit);

        boolean checkSelectAll();

        void setSelectAll(boolean selectAll);

        void calcSelectedNum();

        void delete();

        void onDestroy();
    }
}
