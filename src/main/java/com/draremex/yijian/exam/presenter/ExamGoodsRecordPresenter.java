/*
 * Loads practice records for the record screen in two ways: the recent records of one paper, or a
 * subject's records filtered down to the true-exam type and gathered in mRecords. Both paths share
 * checkNetwork before the request and showRecords after it. A reply whose s is not 1 is sent down
 * the failure path, which shows the network error view. onDestroy drops the view, so the callbacks
 * check for null before using it.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamGoodsRecordContract;
import com.draremex.yijian.exam.repository.ExamGoodsRecordRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The records of one paper, or the handed-in true-exam records of a subject.
 */
public class ExamGoodsRecordPresenter {

    /** Record type of the true-exam papers (see ExamLibDetailActivity "type"). */
    private static final int TYPE_TRUE_EXAM = 1;

    private Context mContext;
    private ExamGoodsRecordContract.View mView;
    private ExamGoodsRecordRepository mRepository;
    private SpUtil mSpUtil;
    /**
     * Filtered records from successive getTruePracticeHistoryRecords calls pile up here, and
     * clearRecordData swaps in a new list before a fresh load.
     */
    private ArrayList<RecordVo> mRecords = new ArrayList<>();

    public ExamGoodsRecordPresenter(Context context, ExamGoodsRecordContract.View view, ExamGoodsRecordRepository repository) {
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

    /**
     * Gate for both requests: it returns false without touching a detached view, and shows the
     * no-network view and returns false when offline. Otherwise it shows loading and returns true
     * so the caller goes on to the repository.
     */
    private boolean checkNetwork() {
        if (mView == null) {
            return false;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
            return false;
        }
        mView.showLoadingView();
        return true;
    }

    private void showRecords(ArrayList<RecordVo> records) {
        if (mView == null) {
            return;
        }
        // A null list and an empty one both lead to the empty view.
        if (records == null || records.size() == 0) {
            mView.showPracticeHistoryDataEmpty();
        } else {
            mView.showRecordView(records);
        }
    }

    public void getRecentRecordsByPaperId(int paperId) {
        if (!checkNetwork()) {
            return;
        }
        mRepository.getRecentRecords(paperId, new Callback<ExamGoodsRecord>() {
            @Override
            public void onSuccess(ExamGoodsRecord data) {
                // Only s of 1 counts as success; a missing or rejected reply reuses onFailure, so
                // it shows the same network error view as a failed request.
                if (data == null || data.s != 1) {
                    onFailure(null);
                } else {
                    showRecords(data.data);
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

    public void getTruePracticeHistoryRecords(int subjectId, int textStatus, String recordDate) {
        if (!checkNetwork()) {
            return;
        }
        mRepository.getRecords(mSpUtil.getCategoryId(), subjectId, textStatus, recordDate, new Callback<RecordResponseVo>() {
            @Override
            public void onSuccess(RecordResponseVo data) {
                if (data == null || data.s != 1) {
                    onFailure(null);
                    return;
                }
                if (data.data != null) {
                    for (RecordVo record : data.data) {
                        // Only records of the true-exam type are kept, e.g. a reply with types 1,
                        // 2, 1 adds two records.
                        if (record.getType() == TYPE_TRUE_EXAM) {
                            mRecords.add(record);
                        }
                    }
                }
                // Shows the whole accumulated list, not just this reply. An empty reply after
                // earlier results therefore still shows the earlier records.
                showRecords(mRecords);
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
}
