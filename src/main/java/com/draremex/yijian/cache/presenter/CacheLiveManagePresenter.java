/*
 * Fills the live cache management screen. onResume refreshes the storage bar and calls load, which
 * shows the finished goods groups and a summary row for unfinished live downloads.
 * receiveDownloadEvent reruns the same load, so a download event redraws both parts. Selection and
 * deletion act on the mCompleted list that load last fetched, and delete ends by calling onResume
 * again.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveManageContract;
import com.draremex.yijian.cache.repository.CacheLiveManageRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播缓存管理: finished live playbacks grouped by goods and the running live downloads.
 */
public class CacheLiveManagePresenter implements CacheLiveManageContract.Presenter {

    private CacheLiveManageContract.View mView;
    private CacheLiveManageRepository mRepository;
    /**
     * Replaced by each load with what the repository returns; setSelected, calcSelectedNum and
     * delete only see the latest list.
     */
    private List<DownloadInfo> mCompleted = new ArrayList<>();

    public CacheLiveManagePresenter(CacheLiveManageContract.View view, CacheLiveManageRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public DownloadManager getDownloadManager() {
        return mRepository.getDownloadManager();
    }

    @Override
    public void onResume() {
        mRepository.getStorageUsePercent(new CacheVideoManageDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize) {
                if (mView != null) {
                    mView.refreshStorageView(usedPercent, availablePercent, usedSize, availableSize);
                }
            }
        });
        load();
    }

    private void load() {
        // Without a view nothing is fetched, so mCompleted keeps its previous contents.
        if (mView == null) return;
        mCompleted = mRepository.getCompletedGroups();
        if (mCompleted.isEmpty()) {
            mView.hideRecyclerView();
            mView.showNoDataView();
        } else {
            mView.hideNoDataView();
            mView.showRecyclerView(mCompleted);
        }
        List<DownloadInfo> running = mRepository.getDownloadingLives();
        if (running.isEmpty()) {
            mView.hideDownloadingView();
            return;
        }
        // The first item in START or LOADING is featured. If none is active, for example when all
        // are paused, the first row is shown and its info area hidden.
        for (DownloadInfo info : running) {
            if (info.status == DownloadStatus.LOADING || info.status == DownloadStatus.START) {
                mView.showDownloadingView(running, info);
                return;
            }
        }
        mView.showDownloadingView(running, running.get(0));
        mView.hideDownloadingInfoArea();
    }

    @Override
    public void receiveDownloadEvent() {
        load();
    }

    @Override
    public void setSelected(boolean selected) {
        for (DownloadInfo info : mCompleted) {
            info.selected = selected;
        }
        if (mView != null) mView.refreshRecyclerView();
        calcSelectedNum();
    }

    @Override
    public void calcSelectedNum() {
        int num = 0;
        for (DownloadInfo info : mCompleted) {
            if (info.selected) num++;
        }
        if (mView == null) return;
        if (num > 0) {
            mView.setDeleteBtnEnable(num);
        } else {
            mView.setDeleteBtnDisable();
        }
    }

    @Override
    public void delete() {
        List<DownloadInfo> selected = new ArrayList<>();
        for (DownloadInfo info : mCompleted) {
            if (info.selected) selected.add(info);
        }
        // The repository call is synchronous between showing and hiding the dialog. onResume then
        // reloads storage and lists, so calcSelectedNum counts against the freshly loaded groups.
        if (selected.isEmpty() || mView == null) return;
        mView.showLoadingDialog();
        mRepository.deleteGroups(selected);
        mView.hideLoadingDialog();
        onResume();
        calcSelectedNum();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
