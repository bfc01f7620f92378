/*
 * Reads and removes finished live downloads through the shared download database, and passes
 * storage-use requests to the video local data source. One lazily created instance keeps the
 * application context that every lookup uses. Removing a live touches two stores: the database row
 * with the file at its path, and a second file whose path SpUtil keeps under the liveId.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoManageLocalDataSource;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finished live playbacks of one goods, and removal of live downloads with their files.
 */
public class CacheLiveDownloadedRepository {

    /**
     * Built on the first getInstance call; later calls return it and ignore their context.
     */
    private static CacheLiveDownloadedRepository mInstance;
    private final Context mContext;

    private CacheLiveDownloadedRepository(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CacheLiveDownloadedRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheLiveDownloadedRepository(context);
        }
        return mInstance;
    }

    public DownloadDBController getDb() {
        return DownloadDBController.getInstance(mContext);
    }

    public List<DownloadInfo> getDownloadedLives(int goodsId) {
        // Only LIVE rows of the goods are asked for, with the id passed as text, e.g. 12 becomes
        // "12".
        List<DownloadInfo> list = getDb().queryDownloadInfosLiveComplete(String.valueOf(goodsId), DownloadType.LIVE);
        return list == null ? new ArrayList<DownloadInfo>() : list;
    }

    public void getStorageUsePercent(CacheVideoManageDataSource.LoadStorageUsePercentCallback callback) {
        CacheVideoManageLocalDataSource.getInstance(mContext).getStorageUsePercent(callback);
    }

    /** Deletes the rows and the downloaded files (the row's path and the path Gensee reported). */
    public void delete(List<DownloadInfo> list) {
        SpUtil spUtil = SpUtil.getInstance(mContext);
        for (DownloadInfo info : list) {
            getDb().deleteDownloadInfo(info.id);
            if (info.path != null) {
                FileUtils.deleteFile(new File(info.path));
            }
            // Rows without a liveId skip the SpUtil lookup, and an empty saved path deletes
            // nothing.
            String localPath = info.liveId == null ? null : spUtil.getDownloadLivePath(info.liveId);
            if (!TextUtils.isEmpty(localPath)) {
                FileUtils.deleteFile(new File(localPath));
            }
        }
    }
}
