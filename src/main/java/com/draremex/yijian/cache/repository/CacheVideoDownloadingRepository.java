/*
 * Lists and removes video or audio downloads still in progress for the category saved in SpUtil.
 * The list is filtered from the download manager on every call rather than read from the database.
 * Removal runs on a new thread and reports back through a Handler on the main looper, so onDone
 * can touch views.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoManageLocalDataSource;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * The unfinished video/audio downloads of the current category, taken from the download manager's
 * list (the objects its threads update).
 */
public class CacheVideoDownloadingRepository {

    private static CacheVideoDownloadingRepository mInstance;
    private final Context mContext;
    /**
     * Bound to the main looper, so onDone runs on the UI thread whatever thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CacheVideoDownloadingRepository(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CacheVideoDownloadingRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoDownloadingRepository(context);
        }
        return mInstance;
    }

    public DownloadManager getDownloadManager() {
        return DownloadService.getDownloadManager(mContext);
    }

    public ArrayList<DownloadInfo> getDownloadingInfos(DownloadType type) {
        int categoryId = SpUtil.getInstance(mContext).getCategoryId();
        // A new list is returned, so callers may change it without changing the manager's list;
        // the items themselves are shared.
        ArrayList<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : getDownloadManager().getDownloadingInfo()) {
            // All three tests must pass. For example, a download of the right type and category
            // that reached DONE is left out, as is an unfinished one of another category.
            if (info.type == type && info.categoryId == categoryId && info.status != DownloadStatus.DONE) {
                list.add(info);
            }
        }
        return list;
    }

    public void getStorageUsePercent(CacheVideoManageDataSource.LoadStorageUsePercentCallback callback) {
        CacheVideoManageLocalDataSource.getInstance(mContext).getStorageUsePercent(callback);
    }

    /** Stops and removes the downloads with their files off the main thread, then runs onDone on it. */
    public void delete(final List<DownloadInfo> list, final Runnable onDone) {
        new Thread() {
            @Override
            public void run() {
                getDownloadManager().removeAll(list);
                mHandler.post(onDone);
            }
        }.start();
    }
}
