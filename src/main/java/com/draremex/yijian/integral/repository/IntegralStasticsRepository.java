/*
 * Reads the points data for the statistics presenter. The total comes from a server request that
 * reports back through a Callback on the main thread. The day rows come from a synchronous LiteOrm
 * query on the application database. A single lazily created instance serves all callers.
 */
package com.draremex.yijian.integral.repository;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Point total from the server (customerEvent/v1/getScore.do) and the local IntegralRecord rows.
 */
public class IntegralStasticsRepository {

    private static IntegralStasticsRepository mInstance;

    /**
     * The context is not kept; it exists only to match getInstance.
     */
    private IntegralStasticsRepository(Context context) {
    }

    /**
     * The first call creates the instance; later calls return it and ignore their argument.
     */
    public static IntegralStasticsRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IntegralStasticsRepository(context);
        }
        return mInstance;
    }

    public void getIntegralRecord(int uid, final Callback<IntegralInfo> callback) {
        ApiService.createNewApiService3().getIntegralRecord(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<IntegralInfo>() {
                    @Override
                    public void onSuccess(IntegralInfo info) {
                        // Only status 1 counts as success. A null reply fails with an empty
                        // message, and other statuses fail with the server's m.
                        if (info != null && info.s == 1) {
                            callback.onSuccess(info);
                        } else {
                            callback.onFailure(info == null ? "" : info.m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is sent here too, because Rx delivers no onCompleted after
                        // onError.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                        callback.onComplete();
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }

    /** Rows of the user for one day (yyyyMMdd). */
    public ArrayList<IntegralRecord> getLocalDayIntegralRecord(String date, int uid) {
        // This runs on the calling thread and matches rows whose date and userId are both equal.
        return YiJianApplication.getDb().query(QueryBuilder.create(IntegralRecord.class)
                .whereEquals("date", date)
                .whereAppendAnd()
                .whereEquals("userId", uid));
    }
}
