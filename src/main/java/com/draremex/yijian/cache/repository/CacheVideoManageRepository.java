/*
 * Passes every call unchanged to CacheVideoManageLocalDataSource, the only source it holds, so the
 * results, timing and thread of each callback are decided there. Like the other repositories, one
 * instance is created lazily and reused.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoManageLocalDataSource;

public class CacheVideoManageRepository implements CacheVideoManageDataSource {

    private static CacheVideoManageRepository mInstance;
    /**
     * Fetched once in the constructor with the application context; contexts given to later
     * getInstance calls are ignored.
     */
    private final CacheVideoManageDataSource mLocalDataSource;

    private CacheVideoManageRepository(Context context) {
        mLocalDataSource = CacheVideoManageLocalDataSource.getInstance(context.getApplicationContext());
    }

    public static CacheVideoManageRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoManageRepository(context);
        }
        return mInstance;
    }

    @Override
    public void loadDownloadVideos(LoadDownloadVideosCallback loadDownloadVideosCallback) {
        mLocalDataSource.loadDownloadVideos(loadDownloadVideosCallback);
    }

    @Override
    public void delete(DeleteCallback deleteCallback) {
        mLocalDataSource.delete(deleteCallback);
    }

    @Override
    public void calcSelectedNum(CalcSelectedNumCallback calcSelectedNumCallback) {
        mLocalDataSource.calcSelectedNum(calcSelectedNumCallback);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Only the selection state changes here; callers ask calcSelectedNum for the resulting
        // count.
        mLocalDataSource.setSelected(isSelected);
    }

    @Override
    public void getStorageUsePercent(LoadStorageUsePercentCallback loadStorageUsePercentCallback) {
        mLocalDataSource.getStorageUsePercent(loadStorageUsePercentCallback);
    }
}
