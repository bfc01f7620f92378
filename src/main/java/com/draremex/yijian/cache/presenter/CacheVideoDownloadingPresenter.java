/*
 * Presents unfinished video or audio downloads, one type at a time as chosen by mIsAudioMode, and
 * drives the repository's DownloadManager. start refreshes the storage bar and reloads the list
 * for the current type, while the mode clicks clear the selection and reload. The bottom button
 * stops everything when any item is running, and otherwise resumes paused and failed ones after
 * network and free-space checks. delete drops the selected rows from the list at once, then
 * finishes or reloads when the repository's callback runs.
 */
package com.draremex.yijian.cache.presenter;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadingContract;
import com.draremex.yijian.cache.repository.CacheVideoDownloadingRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import java.util.ArrayList;

/**
 * 正在缓存: video or audio downloads that are not finished, start/stop all and delete.
 */
public class CacheVideoDownloadingPresenter implements CacheVideoDownloadingContract.Presenter {

    private CacheVideoDownloadingContract.View mView;
    private CacheVideoDownloadingRepository mRepository;
    private final Context mContext;
    private ArrayList<DownloadInfo> mList = new ArrayList<>();
    private boolean mIsEditMode;
    private boolean mIsAudioMode;

    public CacheVideoDownloadingPresenter(CacheVideoDownloadingContract.View view, CacheVideoDownloadingRepository repository) {
        mView = view;
        mRepository = repository;
        // Taken from the application at construction, so the network and storage checks in
        // startAll have a context without the view supplying one.
        mContext = YiJianApplication.getInstance();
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
        loadList();
    }

    private void loadList() {
        if (mView == null) return;
        // The repository is queried by type: AUDIO in audio mode, NORMAL otherwise.
        mList = mRepository.getDownloadingInfos(mIsAudioMode ? DownloadType.AUDIO : DownloadType.NORMAL);
        mView.changeVideoAudioSwitchBar(mIsAudioMode ? 2 : 1);
        if (mList.isEmpty()) {
            mView.showNoDataView();
        } else {
            mView.showRecyclerView(mList);
        }
        mView.changeBottomBtn();
    }

    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    @Override
    public boolean checkSelectAll() {
        for (DownloadInfo info : mList) {
            if (!info.selected) return false;
        }
        return true;
    }

    @Override
    public void selectAll(boolean selectAll) {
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
            mView.setDeleteEnableBtn(num);
        } else {
            mView.setDeleteUnableBtn();
        }
    }

    private boolean isRunning(DownloadInfo info) {
        return info.status == DownloadStatus.START || info.status == DownloadStatus.LOADING
                || info.status == DownloadStatus.WAITING;
    }

    @Override
    public void calcDownloadingNum() {
        int num = 0;
        for (DownloadInfo info : mList) {
            if (isRunning(info)) num++;
        }
        if (mView == null) return;
        if (num > 0) {
            mView.setStopAllBtn();
        } else {
            mView.setStartAllBtn();
        }
    }

    @Override
    public void onVideoModeClick() {
        mIsAudioMode = false;
        // Selection is cleared on the current list before loadList replaces it with the other
        // type's rows.
        selectAll(false);
        loadList();
    }

    @Override
    public void onAudioModeClick() {
        mIsAudioMode = true;
        selectAll(false);
        loadList();
    }

    @Override
    public void onBottomButtonClick() {
        boolean running = false;
        for (DownloadInfo info : mList) {
            if (isRunning(info)) {
                running = true;
                break;
            }
        }
        if (running) {
            stopAll();
        } else {
            startAll();
        }
        // Both branches change the shown items, so the view redraws even when startAll returned
        // early on a failed check.
        if (mView != null) {
            mView.refreshRecyclerView();
            mView.changeBottom();
        }
    }

    private void stopAll() {
        DownloadManager manager = getDownloadManager();
        // The stop-all flag is raised only around pauseAll. Items still marked running are then
        // set to PAUSE in memory, without waiting for the manager.
        manager.setStopAll(true);
        manager.pauseAll();
        manager.setStopAll(false);
        for (DownloadInfo info : mList) {
            if (isRunning(info)) info.status = DownloadStatus.PAUSE;
        }
    }

    private void startAll() {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) mView.showNoNetworkToast();
            return;
        }
        // Space needed is the remaining size of every item, running ones included, not only those
        // about to resume. For example, sizes 100 and 300 with progress 40 and 0 need 360.
        long need = 0;
        for (DownloadInfo info : mList) {
            need += info.size - info.progress;
        }
        String root = SpUtil.getInstance(mContext).getUserDownloadRootPath();
        // The start is refused when need exceeds free space at the user's download root minus
        // GlobalVariable.TEMP_DOWNLOAD_SIZE. With 1000 free and a reserve of 200, a need of 800
        // passes and 801 is refused.
        if (need > FileUtils.getAvailableSize(root) - GlobalVariable.TEMP_DOWNLOAD_SIZE) {
            if (mView != null) mView.showNoMemoryToast();
            return;
        }
        DownloadManager manager = getDownloadManager();
        for (DownloadInfo info : mList) {
            if (info.status == DownloadStatus.PAUSE || info.status == DownloadStatus.ERROR) {
                // startAll lets each resume pass the manager's 500 ms guard once.
                manager.setStartAll(true);
                manager.resume(info);
            }
        }
        // The flag is lowered once after the loop, so it stays raised between resumes; if no item
        // was paused or failed, it was never raised.
        manager.setStartAll(false);
    }

    @Override
    public void delete() {
        final ArrayList<DownloadInfo> selected = new ArrayList<>();
        // Iterating from the end lets remove(i) run inside the loop, so selected holds the items
        // in reverse list order.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).selected) {
                selected.add(mList.get(i));
                mList.remove(i);
            }
        }
        if (selected.isEmpty() || mView == null) return;
        mView.showLoadingDialog();
        // The repository runs this Runnable when its deletion is done, and the dialog stays up
        // until then.
        mRepository.delete(selected, new Runnable() {
            @Override
            public void run() {
                if (mView == null) return;
                mView.hideLoadingDialog();
                // Both types are checked because the screen serves video and audio. Only when
                // neither has unfinished rows does it close; otherwise start reloads the current
                // type and the view recounts its selection.
                if (mRepository.getDownloadingInfos(DownloadType.NORMAL).isEmpty()
                        && mRepository.getDownloadingInfos(DownloadType.AUDIO).isEmpty()) {
                    mView.doFinish();
                    return;
                }
                start();
                mView.calcSelectedNum();
            }
        });
    }

    @Override
    public DownloadManager getDownloadManager() {
        return mRepository.getDownloadManager();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
