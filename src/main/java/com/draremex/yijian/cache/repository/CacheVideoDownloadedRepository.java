/*
 * Keeps the listening positions of downloaded audio as AudioRecord rows in the application's
 * LiteOrm database. Storage-use requests are passed to CacheVideoManageLocalDataSource.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadedDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoManageLocalDataSource;
import com.draremex.yijian.video.bean.AudioRecord;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class CacheVideoDownloadedRepository implements CacheVideoDownloadedDataSource {

    private static CacheVideoDownloadedRepository mInstance;
    private final Context mContext;

    private CacheVideoDownloadedRepository(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CacheVideoDownloadedRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoDownloadedRepository(context);
        }
        return mInstance;
    }

    @Override
    public void getStorageUsePercent(LoadStorageUsePercentCallback callback) {
        CacheVideoManageLocalDataSource.getInstance(mContext).getStorageUsePercent(callback);
    }

    @Override
    public ArrayList<AudioRecord> getAudioPlayTime(DownloadInfo info) {
        // A null info gives an empty list without running a query.
        if (info == null) return new ArrayList<>();
        // The file's vid is matched against audioId, so records must be saved with that vid.
        // Ordering by watchTime descending with limit(0, 1) keeps only the row with the largest
        // watchTime.
        return YiJianApplication.getDb().query(QueryBuilder.create(AudioRecord.class)
                .whereEquals("audioId", info.vid)
                .appendOrderDescBy("watchTime")
                .limit(0, 1));
    }

    /** Older positions of the same file are replaced. */
    @Override
    public void saveAudioListenerTime(AudioRecord audioRecord) {
        // Every row of this audioId is deleted first, so the new record is the only one left even
        // if its watchTime is smaller than an old one.
        for (AudioRecord old : YiJianApplication.getDb().query(QueryBuilder.create(AudioRecord.class)
                .whereEquals("audioId", audioRecord.audioId))) {
            YiJianApplication.getDb().delete(old);
        }
        YiJianApplication.getDb().save(audioRecord);
    }
}
