/*
 * Loads one subject's practice records for the saved category, appends each reply to mRecords, and
 * marks which records start a new day before handing the list to the view.
 * examFinishedDataForServer checks the view and the connection, shows loading, and calls the
 * repository. On success the accumulated list leads to either the empty view or the marked list.
 * clearRecordData resets the list before a fresh load, and onDestroy detaches the view so
 * callbacks stop there.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryFinishedContract;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryFinishedRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The practice history of a subject, finished (102) or unfinished (101); records of the same day
 * are grouped under one date header.
 */
public class ExamPracticeHistoryFinishedPresenter {

    private Context mContext;
    private ExamPracticeHistoryFinishedContract.View mView;
    private ExamPracticeHistoryFinishedRepository mRepository;
    private SpUtil mSpUtil;
    private ArrayList<RecordVo> mRecords = new ArrayList<>();

    public ExamPracticeHistoryFinishedPresenter(Context context, ExamPracticeHistoryFinishedContract.View view, ExamPracticeHistoryFinishedRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(context);
    }

    public void onDestroy() {
        mView = null;
    }

    public void clearRecordData() {
        mRecords = new ArrayList<>();
    }

    public void examFinishedDataForServer(int subjectId, int textStatus, String recordDate) {
        if (mView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
            return;
        }
        mView.showLoadingView();
        mRepository.getRecords(mSpUtil.getCategoryId(), subjectId, textStatus, recordDate, new Callback<RecordResponseVo>() {
            @Override
            public void onSuccess(RecordResponseVo data) {
                if (mView == null) {
                    return;
                }
                if (data == null || data.s != 1) {
                    mView.showNetworkErrorView();
                    // A rejected reply shows the error view and also passes the server message on,
                    // or an empty string when there is none.
                    mView.examFinishedDataError(data == null || data.m == null ? "" : data.m);
                    return;
                }
                if (data.data != null) {
                    // Replies append, so the list given to the view grows with each call until
                    // clearRecordData.
                    mRecords.addAll(data.data);
                }
                if (mRecords.size() == 0) {
                    mView.showPracticeHistoryDataEmpty();
                } else {
                    // Headers are worked out again over the whole list, because the first record
                    // of a new reply may continue the last day of the previous one and must then
                    // lose its header.
                    markHeaders(mRecords);
                    mView.showPracticeHistoryView();
                    mView.returnPracticeHistoryData(mRecords);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.showNetworkErrorView();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The first record of each run of the same day shows the date header. */
    static void markHeaders(ArrayList<RecordVo> records) {
        // Starting from null makes the first record always show a header.
        String time = null;
        for (RecordVo record : records) {
            // Example: times A, A, B, A give headers true, false, true, true; only neighbouring
            // equal times share a header.
            record.setShowHeader(time == null || !time.equals(record.getTime()));
            time = record.getTime();
        }
    }
}
