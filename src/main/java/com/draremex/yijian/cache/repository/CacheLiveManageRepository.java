/*
 * Serves the live cache management screen: finished playbacks as one row per goods, the live
 * downloads still running, and bulk removal. Groups come from the download database and the
 * running list from CacheLiveDownloadingRepository. Deletion goes through
 * CacheLiveDownloadedRepository, so files are removed with their rows.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished live playbacks (one row per goods) and the unfinished live downloads.
 */
public class CacheLiveManageRepository {

    private static CacheLiveManageRepository mInstance;
    private final Context mContext;

    private CacheLiveManageRepository(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CacheLiveManageRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheLiveManageRepository(context);
        }
        return mInstance;
    }

    public DownloadManager getDownloadManager() {
        // Fetched from DownloadService on each call, not cached in this instance.
        return DownloadService.getDownloadManager(mContext);
    }

    public List<DownloadInfo> getCompletedGroups() {
        List<DownloadInfo> list = DownloadDBController.getInstance(mContext).queryDownloadInfosLiveComplete();
        return list == null ? new ArrayList<DownloadInfo>() : list;
    }

    public List<DownloadInfo> getDownloadingLives() {
        return CacheLiveDownloadingRepository.getInstance(mContext).getDownloadingLives();
    }

    /** Deletes every finished playback of the goods of each given row. */
    public void deleteGroups(List<DownloadInfo> groups) {
        CacheLiveDownloadedRepository downloaded = CacheLiveDownloadedRepository.getInstance(mContext);
        for (DownloadInfo group : groups) {
            // The group row supplies only its goodsId; the rows deleted come from a fresh query.
            // For example, goodsId 7 removes every finished LIVE row of goods 7 present now,
            // including ones that finished after the list was shown.
            downloaded.delete(downloaded.getDownloadedLives(group.goodsId));
        }
    }

    public void getStorageUsePercent(CacheVideoManageDataSource.LoadStorageUsePercentCallback callback) {
        CacheLiveDownloadedRepository.getInstance(mContext).getStorageUsePercent(callback);
    }
}
