/*
 * User actions set the status on the shown DownloadInfo and persist it through the repository
 * before calling the downloader; the downloader's callbacks arrive through report. The receiver
 * created in registerReceiver turns each broadcast into refreshFromDb. registerVod must run before
 * startAll, stopAll or an item button can do anything, because they return early while
 * mVodDownLoader is null. onDestroy unregisters the receiver, releases the downloader and drops
 * the view.
 */
package com.draremex.yijian.cache.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadingContract;
import com.draremex.yijian.cache.repository.CacheLiveDownloadingRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.gensee.download.VodDownLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在缓存 (live): drives Gensee's VodDownLoader. Every report is written to the DownloadInfo row of
 * that liveId, announced with a local ACTION_DOWNLOAD_PROGRESS / ACTION_DOWNLOAD_DONE broadcast and
 * an EventBus String (the liveId), and the list follows the database.
 */
public class CacheLiveDownloadingPresenter implements CacheLiveDownloadingContract.Presenter, VodDownLoader.OnDownloadListener {

    private CacheLiveDownloadingContract.View mView;
    private CacheLiveDownloadingRepository mRepository;
    private Context mContext;
    private VodDownLoader mVodDownLoader;
    private BroadcastReceiver mReceiver;
    private List<DownloadInfo> mList = new ArrayList<>();
    private boolean mIsEditMode;

    public CacheLiveDownloadingPresenter(CacheLiveDownloadingContract.View view, CacheLiveDownloadingRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void registerReceiver(Context context) {
        // The application context is kept rather than the caller's, so this long-lived presenter
        // does not hold the calling component.
        mContext = context.getApplicationContext();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every progress or done broadcast, including those this presenter sends from
                // report, makes the presenter re-read the rows; the intent's extras are not used.
                refreshFromDb();
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_PROGRESS);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_DONE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
    }

    @Override
    public void registerVod(Context context) {
        mContext = context.getApplicationContext();
        // The downloader writes into the repository's download directory and reports to this
        // presenter, which implements OnDownloadListener.
        mVodDownLoader = VodDownLoader.instance(mContext, this, mRepository.getDownloadDir());
        mVodDownLoader.setAutoDownloadNext(true);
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
    public void loadDownloadData() {
        mList = mRepository.getDownloadingLives();
        if (mView == null) return;
        mView.showRecyclerView(mList);
        if (mList.isEmpty()) {
            mView.showNoDataView();
        }
        mView.changeBottomBtn();
    }

    /** Copies status and percent from the database; finished or removed rows leave the list. */
    private void refreshFromDb() {
        List<DownloadInfo> fresh = mRepository.getDownloadingLives();
        // Walking backwards lets remove(i) drop an item without skipping the next one. Rows are
        // matched by id; a database row not already in mList is not added here.
        for (int i = mList.size() - 1; i >= 0; i--) {
            DownloadInfo shown = mList.get(i);
            DownloadInfo row = null;
            for (DownloadInfo f : fresh) {
                // There is no break, so if ids repeat, the last matching row wins.
                if (f.id == shown.id) row = f;
            }
            if (row == null) {
                mList.remove(i);
            } else {
                // Only status and percent are copied onto the shown object, so its selected flag
                // survives and the list already handed to the view stays the same list.
                shown.status = row.status;
                shown.percent = row.percent;
            }
        }
        if (mView == null) return;
        mView.refreshRecyclerView();
        if (mList.isEmpty()) {
            mView.showNoDataView();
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
    public void setSelectAll(boolean selectAll) {
        for (DownloadInfo info : mList) {
            info.selected = selectAll;
        }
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

    /**
     * WAITING counts as running along with START and LOADING, so queued items make the bottom
     * button stop everything and are themselves paused by stopAll.
     */
    private static boolean isRunning(DownloadInfo info) {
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
    public void onBottomButtonClick() {
        // One running item is enough to make the button stop all; only when none is running does
        // it start all.
        for (DownloadInfo info : mList) {
            if (isRunning(info)) {
                stopAll();
                return;
            }
        }
        startAll();
    }

    private boolean checkNetwork() {
        // No connection blocks any start. A connection other than Wi-Fi also blocks it unless
        // SpUtil's isMonet flag is set.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) mView.showNoNetworkToast();
            return false;
        }
        if (!NetworkUtils.isInWifi(mContext) && !SpUtil.getInstance(mContext).isMonet()) {
            if (mView != null) mView.showMonetToast();
            return false;
        }
        return true;
    }

    private void startDownload(DownloadInfo info) {
        // Status is set in memory and in the database before the downloader is asked. The list
        // shows WAITING until onDLPrepare or onDLStart overwrites it through report and
        // refreshFromDb.
        info.status = DownloadStatus.WAITING;
        mRepository.updateStatus(info.liveId, DownloadStatus.WAITING, -1);
        // An entry already in the downloader's queue (stopped earlier) is resumed with the others.
        if (mVodDownLoader.download(info.liveId) != 0) {
            mVodDownLoader.download();
        }
    }

    private void stopDownload(DownloadInfo info) {
        // PAUSE is written here without waiting for onDLStop, which writes PAUSE again if the
        // downloader reports the stop.
        mVodDownLoader.stop(info.liveId);
        info.status = DownloadStatus.PAUSE;
        mRepository.updateStatus(info.liveId, DownloadStatus.PAUSE, -1);
    }

    @Override
    public void startAll() {
        if (mVodDownLoader == null || !checkNetwork()) return;
        // Only paused or failed items are restarted; items in any other status are left as they
        // are.
        for (DownloadInfo info : mList) {
            if (info.status == DownloadStatus.PAUSE || info.status == DownloadStatus.ERROR) {
                startDownload(info);
            }
        }
        if (mView != null) {
            mView.refreshRecyclerView();
            mView.changeBottomBtn();
        }
    }

    @Override
    public void stopAll() {
        if (mVodDownLoader == null) return;
        for (DownloadInfo info : mList) {
            if (isRunning(info)) {
                stopDownload(info);
            }
        }
        if (mView != null) {
            mView.refreshRecyclerView();
            mView.changeBottomBtn();
        }
    }

    @Override
    public void onItemDownloadBtnClick(Context context, DownloadInfo downloadInfo) {
        // Item buttons do nothing in edit mode or before registerVod has created the downloader.
        if (mVodDownLoader == null || mIsEditMode) return;
        switch (downloadInfo.status) {
            case START:
            case LOADING:
            case WAITING:
                stopDownload(downloadInfo);
                break;
            case PAUSE:
            case ERROR:
                if (!checkNetwork()) return;
                // Only one live may be in START or LOADING at a time. Resuming a second one shows
                // a toast and changes nothing, while WAITING items do not block it.
                for (DownloadInfo info : mList) {
                    if (info != downloadInfo && (info.status == DownloadStatus.START || info.status == DownloadStatus.LOADING)) {
                        if (mView != null) mView.showSingleDownloadToast();
                        return;
                    }
                }
                startDownload(downloadInfo);
                break;
            // Any other status, such as DONE, returns without redrawing.
            default:
                return;
        }
        if (mView != null) {
            mView.refreshRecyclerView();
            mView.changeBottomBtn();
        }
    }

    @Override
    public void delete() {
        List<DownloadInfo> selected = new ArrayList<>();
        for (DownloadInfo info : mList) {
            if (info.selected) selected.add(info);
        }
        // Edit mode is left even when nothing was selected.
        mIsEditMode = false;
        if (selected.isEmpty()) return;
        for (DownloadInfo info : selected) {
            // Each selected live is stopped and removed from the downloader before its rows are
            // deleted. Without a downloader, only the database and the list change.
            if (mVodDownLoader != null) {
                mVodDownLoader.stop(info.liveId);
                mVodDownLoader.delete(info.liveId);
            }
        }
        mRepository.delete(selected);
        mList.removeAll(selected);
        setSelectAll(false);
        if (mView == null) return;
        mView.refreshRecyclerView();
        if (mList.isEmpty()) {
            mView.showNoDataView();
        }
        mView.changeBottomBtn();
        getStorageUsePercent();
    }

    // Gensee VodDownLoader reports ---------------------------------------------------------------

    private void report(String liveId, DownloadStatus status, int percent, boolean done) {
        // The database is written before the broadcast goes out, because refreshFromDb, woken by
        // that broadcast, reads the rows back from it.
        mRepository.updateStatus(liveId, status, percent);
        if (mContext != null) {
            // Only onDLFinish sends ACTION_DOWNLOAD_DONE, with percent 100. onDLPosition sends its
            // real percent, and the other callbacks send -1 under ACTION_DOWNLOAD_PROGRESS.
            Intent intent = new Intent(done ? DownloadManager.ACTION_DOWNLOAD_DONE : DownloadManager.ACTION_DOWNLOAD_PROGRESS);
            intent.putExtra("liveId", liveId);
            intent.putExtra("percent", percent);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
        // Posted even when mContext is null and no broadcast was sent.
        EventBus.getDefault().post(liveId);
    }

    @Override
    public void onDLPrepare(String downLoadId) {
        report(downLoadId, DownloadStatus.START, -1, false);
    }

    @Override
    public void onDLStart(String downLoadId) {
        report(downLoadId, DownloadStatus.LOADING, -1, false);
    }

    @Override
    public void onDLPosition(String downLoadId, int percent) {
        report(downLoadId, DownloadStatus.LOADING, percent, false);
    }

    @Override
    public void onDLStop(String downLoadId) {
        report(downLoadId, DownloadStatus.PAUSE, -1, false);
    }

    @Override
    public void onDLError(String downLoadId, int errCode) {
        // The error code is dropped; only the ERROR status reaches the database.
        report(downLoadId, DownloadStatus.ERROR, -1, false);
    }

    @Override
    public void onDLFinish(String downLoadId, String localPath) {
        // The local path is saved before DONE is reported, so anything woken by the done broadcast
        // already finds it.
        mRepository.saveLocalPath(downLoadId, localPath);
        report(downLoadId, DownloadStatus.DONE, 100, true);
    }

    @Override
    public void onDestroy() {
        // Unregistering needs the context used for registering, so both fields are checked before
        // the receiver is removed.
        if (mReceiver != null && mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mVodDownLoader != null) {
            mVodDownLoader.release();
            mVodDownLoader = null;
        }
        mView = null;
    }
}
