/*
 * Presents the finished live playbacks of one goods item and lets the user select and delete them.
 * loadDownloadData fills mList from the repository, and the selection methods flip the selected
 * flag on those same DownloadInfo objects. delete removes the chosen rows from the repository and
 * the list, then closes the screen once nothing is left. Every view call is skipped once onDestroy
 * has cleared mView.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadedContract;
import com.draremex.yijian.cache.repository.CacheLiveDownloadedRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放: finished live playbacks of one goods; select and delete.
 */
public class CacheLiveDownloadedPresenter implements CacheLiveDownloadedContract.Presenter {

    private CacheLiveDownloadedContract.View mView;
    private CacheLiveDownloadedRepository mRepository;
    private int mGoodsId;
    private boolean mIsEditMode;
    private List<DownloadInfo> mList = new ArrayList<>();

    public CacheLiveDownloadedPresenter(CacheLiveDownloadedContract.View view, CacheLiveDownloadedRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void setGoodsId(int goodsId) {
        mGoodsId = goodsId;
    }

    @Override
    public int getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheVideoManageDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize) {
                if (mView != null) {
                    mView.refreshStorageView(usedPercent, availablePercent, usedSize, availableSize);
                }
            }
        });
    }

    @Override
    public void loadDownloadData(int goodsId) {
        mList = mRepository.getDownloadedLives(goodsId);
        // mList is replaced even when the view is gone, so later selection and delete calls act on
        // the fresh rows.
        if (mView == null) return;
        mView.showRecyclerView(mList);
        if (mList.isEmpty()) {
            mView.showNoDataView();
        }
    }

    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean isEdit) {
        mIsEditMode = isEdit;
        if (mView != null) mView.refreshRecyclerView();
    }

    @Override
    public boolean checkSelectAll() {
        // An empty list counts as all selected, so this returns true when there are no items.
        for (DownloadInfo info : mList) {
            if (!info.selected) return false;
        }
        return true;
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        for (DownloadInfo info : mList) {
            info.selected = selectAll;
        }
        if (mView != null) mView.refreshRecyclerView();
    }

    @Override
    public void calcSelectedNum() {
        int num = 0;
        for (DownloadInfo info : mList) {
            if (info.selected) num++;
        }
        if (mView == null) return;
        if (num > 0) {
            mView.setDeleteBtnEnable(num);
        } else {
            mView.setDeleteBtnUnable();
        }
    }

    @Override
    public void delete() {
        // Selected rows are gathered first so the repository gets one batch, and mList can drop
        // them with removeAll without being changed during iteration.
        List<DownloadInfo> selected = new ArrayList<>();
        for (DownloadInfo info : mList) {
            if (info.selected) selected.add(info);
        }
        if (selected.isEmpty() || mView == null) return;
        mView.showLoadingView();
        mRepository.delete(selected);
        mList.removeAll(selected);
        mView.hideLoadingView();
        // When the last item is gone the screen is finished instead of showing an empty list, so
        // the storage bar and delete button are not refreshed in that case.
        if (mList.isEmpty()) {
            mView.doFinish();
            return;
        }
        mView.refreshRecyclerView();
        calcSelectedNum();
        getStorageUsePercent();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
