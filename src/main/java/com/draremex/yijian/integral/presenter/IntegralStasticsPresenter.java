/*
 * Feeds the points screens. The server total goes to any BaseIntegralView. The per-type breakdown
 * of one day, built from local IntegralRecord rows, goes only to the full statistics View. Both
 * paths depend on SpUtil for the login state and uid. onDestroy drops the view so late server
 * replies are discarded.
 */
package com.draremex.yijian.integral.presenter;

import android.content.Context;

import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

/**
 * Point total for the point screens; per-type points of one day for the statistics screen.
 */
public class IntegralStasticsPresenter implements IntegralStasticsContract.Presenter {

    private Context mContext;
    private IntegralStasticsContract.BaseIntegralView mView;
    private IntegralStasticsRepository mRepository;
    private SpUtil mSpUtil;

    public IntegralStasticsPresenter(Context context, IntegralStasticsContract.BaseIntegralView view, IntegralStasticsRepository repository) {
        // Only the application context is kept, so the presenter does not hold an activity.
        mContext = context.getApplicationContext();
        mView = view;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(mContext);
    }

    @Override
    public void getIntegralDataForServer() {
        // When signed out or offline the request is skipped and the view keeps its old total.
        if (!mSpUtil.isLogin() || !NetworkUtils.isNetWorkConnected(mContext)) {
            return;
        }
        mRepository.getIntegralRecord(mSpUtil.getUid(), new Callback<IntegralInfo>() {
            @Override
            public void onSuccess(IntegralInfo data) {
                if (mView != null) {
                    // A reply with no data shows a total of 0.
                    mView.returnIntegralData(data.data == null ? 0 : data.data.score);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getLocalDayIntegralRecord(String date) {
        // Exchange-only views have no breakdown panels, so they are skipped.
        if (!(mView instanceof IntegralStasticsContract.View)) return;
        IntegralStasticsContract.View view = (IntegralStasticsContract.View) mView;
        List<IntegralRecord> records = mRepository.getLocalDayIntegralRecord(date, mSpUtil.getUid());
        // Indexed directly by type 1 to 3, so slot 0 stays unused; the filter below keeps the
        // index in range.
        long[] readTime = new long[4];
        int[] points = new int[4];
        boolean any = false;
        for (IntegralRecord record : records) {
            // Only DO_IN rows with types 1 to 3 count. For example, two video rows with progress 3
            // and 5 and readTime 60 and 120 give 8 points and 180.
            if (record.subType != IntegralUtil.SubType.DO_IN || record.type < 1 || record.type > 3) continue;
            readTime[record.type] += record.readTime;
            points[record.type] += record.progress;
            // A day whose rows all have progress 0 still shows the no-record view.
            any |= record.progress > 0;
        }
        if (!any) {
            view.showNoRecordView();
        } else {
            view.showHasRecordView();
        }
        // Each panel is shown only when its point sum is positive, regardless of readTime.
        if (points[IntegralUtil.Type.DO_VIDEO] > 0) {
            view.showVideoView(readTime[IntegralUtil.Type.DO_VIDEO], points[IntegralUtil.Type.DO_VIDEO]);
        } else {
            view.hideVideoView();
        }
        if (points[IntegralUtil.Type.DO_LIVE] > 0) {
            view.showLiveView(readTime[IntegralUtil.Type.DO_LIVE], points[IntegralUtil.Type.DO_LIVE]);
        } else {
            view.hideLiveView();
        }
        if (points[IntegralUtil.Type.DO_EXAM] > 0) {
            view.showExamView(readTime[IntegralUtil.Type.DO_EXAM], points[IntegralUtil.Type.DO_EXAM]);
        } else {
            view.hideExamView();
        }
    }

    @Override
    public void onDestroy() {
        // Callbacks test mView for null, so replies after this are dropped.
        mView = null;
    }
}
