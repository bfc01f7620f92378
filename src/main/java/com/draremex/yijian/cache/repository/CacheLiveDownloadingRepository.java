/*
 * Holds the state of live downloads still in progress: the rows and their progress in the download
 * database, each live's local path in SpUtil keyed by liveId, and the download root folder.
 * Storage use and deletion go through CacheLiveDownloadedRepository, which removes the path saved
 * here along with the row.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Unfinished live downloads and their state in the download database.
 */
public class CacheLiveDownloadingRepository {

    private static CacheLiveDownloadingRepository mInstance;
    private final Context mContext;

    private CacheLiveDownloadingRepository(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CacheLiveDownloadingRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheLiveDownloadingRepository(context);
        }
        return mInstance;
    }

    public List<DownloadInfo> getDownloadingLives() {
        List<DownloadInfo> list = DownloadDBController.getInstance(mContext).queryDownloadingInfosLive();
        // A null query result becomes an empty list, so callers can loop over it without a check.
        return list == null ? new ArrayList<DownloadInfo>() : list;
    }

    public void updateStatus(String liveId, DownloadStatus status, int percent) {
        DownloadDBController.getInstance(mContext).updateLiveStatus(liveId, status, percent);
    }

    public void saveLocalPath(String liveId, String localPath) {
        // Saving the path here is what lets CacheLiveDownloadedRepository.delete find and remove
        // this file later.
        SpUtil.getInstance(mContext).setDownloadLivePath(liveId, localPath);
    }

    public String getDownloadDir() {
        // The root is looked up under the fixed key downloadLive.
        return SpUtil.getInstance(mContext).getDownloadRootPath("downloadLive");
    }

    public void getStorageUsePercent(CacheVideoManageDataSource.LoadStorageUsePercentCallback callback) {
        CacheLiveDownloadedRepository.getInstance(mContext).getStorageUsePercent(callback);
    }

    public void delete(List<DownloadInfo> list) {
        CacheLiveDownloadedRepository.getInstance(mContext).delete(list);
    }
}
