/*
 * Uploads local VideoViewRecords that are not yet synced. For each one, it looks up the cloud
 * record with the same user and video, then either updates that record's status or saves the local
 * record as a new cloud object. After the save, it stores the local record with isSync set to 0. A
 * failure on one record is printed and the loop moves on. onPostExecute clears
 * SyncTaskwrapper.isRun so that another sync can start.
 */
package com.draremex.android.accountlife.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.domain.VideoViewRecord;

import java.util.List;

/**
 * 同步任务，把本地数据同步到服务器
 */
public class SyncTask extends AsyncTask<Context, Void, Void> {

    public SyncTask() {
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        // Only the first Context is used, so execute must be given one.
        RecordDBController recordDBController = RecordDBController.getInstance(contexts[0]);
        List<VideoViewRecord> datas = recordDBController.queryNotSyncVideoRecord();
        if(datas != null && datas.size() > 0){
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                VideoViewRecord dbRecord = datas.get(i);
                VideoViewRecord serverRecord;
                try {
                    AVQuery<VideoViewRecord> query = VideoViewRecord.getQuery(VideoViewRecord.class);
                    query.whereEqualTo("user", AVObject.createWithoutData(User.class, dbRecord.getUid()));
                    query.whereEqualTo("videoId", dbRecord.getVideoId());
                    serverRecord = query.getFirst();
                    if (serverRecord != null) {
                        // update
                        serverRecord.setStatus(dbRecord.getStatus());
                        serverRecord.save();
                    } else {
                        // new
                        dbRecord.setStatus(dbRecord.getStatus());
                        dbRecord.setVideoId(dbRecord.getVideoId());
                        dbRecord.setUser(AVObject.createWithoutData(User.class, dbRecord.getUid()));
                        dbRecord.save();
                    }
                    // Reached only after the cloud save succeeded, so a record whose save failed
                    // is not rewritten locally.
                    dbRecord.setIsSync(0);
                    recordDBController.newOrUpdate(dbRecord);
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        SyncTaskwrapper.isRun = false;
    }

}
