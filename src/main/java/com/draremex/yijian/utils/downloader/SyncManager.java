/*
 * Stores watch records in the shared LiteOrm database and sends them to the server. Both public
 * methods return at once and do their database work on new threads. addVideoRecord writes and
 * uploads one record. saveWatchRecord only merges progress reported by the server into the local
 * rows and uploads nothing.
 */
package com.draremex.yijian.utils.downloader;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.other.bean.SynRecordResponse;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.downloader.utils.Logs;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.Collections;

import rx.schedulers.Schedulers;

/**
 * Keeps the local watch records (LiteOrm VideoRecord) and sends new ones to the server
 * (goods/synRecordByVideo.do, data = JSON array of records).
 */
public class SyncManager {

    private final LiteOrm db;

    public SyncManager(Context context) {
        // The database comes from the application, so every SyncManager shares the same LiteOrm
        // instance.
        db = YiJianApplication.getDb();
    }

    /**
     * Saves the record (one row per video) and uploads it.
     */
    public void addVideoRecord(final VideoRecord record) {
        // The save runs on its own thread while the upload starts at the same time, so the two run
        // in no fixed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                db.save(record);
            }
        }).start();
        // The server gets a one-element JSON array. With no observeOn, the callbacks run on the io
        // scheduler thread.
        ApiService.createApiService3().synRecord(GsonUtils.toJson(Collections.singletonList(record)))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SynRecordResponse>() {
                    @Override
                    public void onSuccess(SynRecordResponse response) {
                        // A null response is logged with status -1.
                        Logs.d("sync record {} s={}", record.videoId, response == null ? -1 : response.s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logs.e("sync record failed {}", e.getMessage());
                    }
                });
    }

    /**
     * Raises the local progress of each video to the progress the server reported.
     */
    public void saveWatchRecord(final ArrayList<VideoListInfo.DataEntity> list) {
        if (list == null) return;
        // The list is copied, so the caller may change its own list while the background thread
        // loops.
        final ArrayList<VideoListInfo.DataEntity> copy = new ArrayList<>(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (VideoListInfo.DataEntity entity : copy) {
                    // Entries with no positive progress leave the database untouched.
                    if (entity.progress <= 0) continue;
                    // The record is looked up by videoId as its id, which keeps one row per video.
                    VideoRecord record = db.queryById(entity.videoId, VideoRecord.class);
                    if (record == null) {
                        // A missing record is created with zero counters, the current time and the
                        // server's progress.
                        record = new VideoRecord(entity.videoId, 0, 0, 0, System.currentTimeMillis(), entity.progress);
                        record.genId();
                        db.save(record);
                    } else if (record.progress < entity.progress) {
                        record.progress = entity.progress;
                        db.save(record);
                    }
                }
            }
        }).start();
    }
}
