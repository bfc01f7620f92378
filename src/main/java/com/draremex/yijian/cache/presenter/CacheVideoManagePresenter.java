/*
 * Drives the video cache management screen. start asks the repository for storage usage and for
 * finished and unfinished downloads, both through callbacks. The load callback stores the groups,
 * shows them or the empty view, and picks which running download the header features. Selection
 * lives in the repository, so setSelected, calcSelectedNum and delete all go through it, and
 * onTopRightClick toggles edit mode, which delete reuses to leave it after deleting.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoManageContract;
import com.draremex.yijian.cache.repository.CacheVideoManageRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 视频缓存管理: loads the module groups of finished downloads and the running downloads.
 */
public class CacheVideoManagePresenter implements CacheVideoManageContract.Presenter {

    private CacheVideoManageContract.View mView;
    private CacheVideoManageRepository mRepository;
    /**
     * Null until the first onLoadDownloadVideos callback; calcSelectedNum and delete check it to
     * tell whether a load has finished.
     */
    private ArrayList<DownloadGroup> mGroups;
    private boolean mIsEditMode;
    /**
     * These three fields only hold values for the view; nothing in this presenter reads them.
     */
    private boolean mContinueRandom;
    private int mDownloadVideoId;
    private float mDownloadSpeed;

    public CacheVideoManagePresenter(CacheVideoManageContract.View view, CacheVideoManageRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {
        mRepository.getStorageUsePercent(new CacheVideoManageDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize) {
                if (mView != null) {
                    mView.refreshStorageView(usedPercent, availablePercent, usedSize, availableSize);
                }
            }
        });
        mRepository.loadDownloadVideos(new CacheVideoManageDataSource.LoadDownloadVideosCallback() {
            @Override
            public void onLoadDownloadVideos(List<DownloadInfo> downloadedVideos, List<DownloadInfo> downloadingVideos,
                                             LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedInfoMap,
                                             ArrayList<DownloadGroup> downloadGroupList) {
                // Stored before the view check, so a finished load is recorded even after
                // onDestroy.
                mGroups = downloadGroupList;
                if (mView == null) return;
                if (downloadGroupList.isEmpty()) {
                    mView.hideRecyclerView();
                    mView.showNoDataView();
                    mView.setEditViewVisible(false);
                } else {
                    mView.hideNoDataView();
                    mView.setEditViewVisible(true);
                    mView.showRecyclerView(downloadGroupList, downloadedInfoMap);
                }
                showDownloading(downloadingVideos);
            }
        });
    }

    private void showDownloading(List<DownloadInfo> downloading) {
        // Called only from the load callback after its mView check, so mView is used here without
        // checking again.
        if (downloading.isEmpty()) {
            mView.hideDownloadingView();
            mView.stopRandomLoading();
            return;
        }
        mView.showDownloadingView();
        mView.showDownloadingCount(downloading.size());
        for (DownloadInfo info : downloading) {
            // Only an item that is START or LOADING and has a size above zero is featured with the
            // loading animation; an item of size 0 is passed over.
            if ((info.status == DownloadStatus.LOADING || info.status == DownloadStatus.START) && info.size > 0) {
                mView.showDownloadingStatusView(info);
                mView.randomLoadingView(info);
                return;
            }
        }
        // When items exist but none qualifies, the count and the row stay visible, while the
        // status area is hidden and the animation stopped.
        mView.hideDownloadingStatusView();
        mView.stopRandomLoading();
    }

    @Override
    public void onTopRightClick() {
        // The mode flips first. Leaving edit mode clears every selection in the repository before
        // the adapter redraws and the delete button is recounted.
        mIsEditMode = !mIsEditMode;
        if (mView == null) return;
        mView.setEditViewStatus(mIsEditMode);
        if (!mIsEditMode) {
            mRepository.setSelected(false);
        }
        mView.setAdapterEditStatus(mIsEditMode);
        mView.setDeleteViewStatus(mIsEditMode);
        calcSelectedNum();
    }

    @Override
    public boolean getContinueRandom() {
        return mContinueRandom;
    }

    @Override
    public void setContinueRandom(boolean continueRandom) {
        mContinueRandom = continueRandom;
    }

    @Override
    public int getDownloadVideoId() {
        return mDownloadVideoId;
    }

    @Override
    public void setDownloadVideoId(int videoId) {
        mDownloadVideoId = videoId;
    }

    @Override
    public float getDownloadSpeed() {
        return mDownloadSpeed;
    }

    @Override
    public void setDownloadSpeed(float speed) {
        mDownloadSpeed = speed;
    }

    @Override
    public void setEditStatus(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    @Override
    public void setSelected(boolean selected) {
        // The adapter is handed the unchanged edit mode again after the repository change, then
        // the delete button is recounted.
        mRepository.setSelected(selected);
        if (mView != null) {
            mView.setAdapterEditStatus(mIsEditMode);
        }
        calcSelectedNum();
    }

    @Override
    public void calcSelectedNum() {
        if (mView == null) return;
        // Nothing can be selected before the first load has finished.
        if (mGroups == null) {
            mView.setDeleteBtnDisable();
            return;
        }
        mRepository.calcSelectedNum(new CacheVideoManageDataSource.CalcSelectedNumCallback() {
            @Override
            public void onCalcSelectedNum(int selectedNum) {
                if (mView == null) return;
                if (selectedNum > 0) {
                    mView.setDeleteBtnEnable(selectedNum);
                } else {
                    mView.setDeleteBtnDisable();
                }
            }
        });
    }

    @Override
    public void delete() {
        // No list is passed in: the repository removes items from the selection it keeps itself.
        if (mView == null || mGroups == null) return;
        mView.showLoadingDialog();
        mRepository.delete(new CacheVideoManageDataSource.DeleteCallback() {
            @Override
            public void onDelete() {
                if (mView == null) return;
                mView.hideLoadingDialog();
                mView.afterDelete();
                // Forcing true means the toggle in onTopRightClick lands on false, which leaves
                // edit mode and clears selection; start then reloads storage and lists.
                mIsEditMode = true;
                onTopRightClick();
                start();
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
