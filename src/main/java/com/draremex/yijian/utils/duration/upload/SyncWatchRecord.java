/*
 * Uploads waiting watch records to the server from a background worker, one batch at a time.
 * uploadRecord checks the context and the network, claims the shared uploading flag with a
 * compare-and-set, and schedules upload() on an RxJava io worker. upload() reads the records
 * waiting after the helper's last record id and posts them as one JSON array. It then writes one
 * sync status back for the whole batch. The early returns, onCompleted and onError each clear the
 * flag so the next call can run.
 */
package com.draremex.yijian.utils.duration.upload;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.utils.duration.net.response.SyncRecordResponseBean;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Uploads finished watch records (SyncWatchRecord.Companion.uploadRecord(context)) as a JSON array
 * to watchlog/v1/sync.do and marks them synced, or failed so a later call retries them.
 */
public class SyncWatchRecord {

    public static final Companion Companion = new Companion();

    /**
     * Shared guard, true while a batch is being sent. Only the compare-and-set in uploadRecord
     * sets it; upload() clears it when the batch is skipped or finished.
     */
    private static final AtomicBoolean uploading = new AtomicBoolean(false);

    public static final class Companion {
        private Companion() {
        }

        public void uploadRecord(Context context) {
            if (context == null || !NetworkUtils.isNetWorkConnected(context)) {
                return;
            }
            // compareAndSet checks and claims in one atomic step, so two quick calls from
            // different threads start only one upload. The call that loses returns at once, and
            // its records wait for a later call.
            if (!uploading.compareAndSet(false, true)) {
                return;
            }
            final Scheduler.Worker worker = Schedulers.io().createWorker();
            worker.schedule(() -> {
                upload();
                // Releases the io worker once upload() has returned.
                worker.unsubscribe();
            });
        }
    }

    private static void upload() {
        StatisticsHelper helper = StatisticsHelper.Companion.getInstance();
        final DurationRecordDao dao = helper.getDurationRecordDao();
        if (dao == null) {
            uploading.set(false);
            return;
        }
        final List<DurationRecordBean> records = dao.queryWaitingRecords(helper.getLastRecordId());
        // Nothing to send: no subscriber will run to clear the flag, so it is cleared here.
        if (records.isEmpty()) {
            uploading.set(false);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(records));
        ApiService.createNewApiService3().syncWatchRecord(body)
                .subscribe(new Subscriber<SyncRecordResponseBean>() {
                    @Override
                    public void onNext(SyncRecordResponseBean response) {
                        // The batch gets a single status. It is success only when a response
                        // arrived and its s field is 1; a null response or any other s marks every
                        // record in the batch failed.
                        dao.updateSyncStatus(records, response != null && response.s == 1
                                ? DurationRecordBean.UPLOAD_SUCCESS : DurationRecordBean.UPLOAD_FAILED);
                    }

                    @Override
                    public void onCompleted() {
                        uploading.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Ln.e("sync watch records: " + e);
                        dao.updateSyncStatus(records, DurationRecordBean.UPLOAD_FAILED);
                        uploading.set(false);
                    }
                });
    }
}
