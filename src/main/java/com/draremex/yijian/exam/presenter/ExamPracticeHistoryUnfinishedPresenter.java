/*
 * Loads a user's unfinished practice records and prepares them for a list grouped by date. The
 * query uses the uid held by SpUtil. When the records arrive, the loading dialog is hidden and
 * parseData marks the first record of each run of equal getTime values with setShowHeader(true),
 * then hands the whole list to the view. An empty list shows the empty state instead.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryUnfinishedContract;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryUnfinishedRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryUnfinishedDataSource;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamPracticeHistoryUnfinishedPresenter implements ExamPracticeHistoryUnfinishedContract.Presenter {

    private ExamPracticeHistoryUnfinishedContract.View mView;
    private Context mContext;
    private ExamPracticeHistoryUnfinishedRepository mRepository;
    private SpUtil mSputil;

    public ExamPracticeHistoryUnfinishedPresenter(Context context, ExamPracticeHistoryUnfinishedContract.View view, ExamPracticeHistoryUnfinishedRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        // The SpUtil instance is fetched once here and supplies the uid for every query.
        mSputil = SpUtil.getInstance(mContext);
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void queryPracticeHistory(int examType) {
        // No request is made without a view. The callback only delivers data and has no failure
        // method.
        if (mView != null) {
            mView.showLoadingDialog();
            mRepository.queryPracticeHistory(examType, mSputil.getUid(), new ExamPracticeHistoryUnfinishedDataSource.ExamPracticeHistoryUnfinishedCallback() {
                @Override
                public void onExamPracticeHistoryData(ArrayList<RecordVo> recordVos) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                    }
                    // parseData runs even if the view was cleared in the meantime, because it
                    // checks the view itself.
                    parseData(recordVos);
                }
            });
        }
    }

    @Override
    public void toDoExam() {
        if (mView != null) {
            mView.toDoExam();
        }
    }

    private void parseData(ArrayList<RecordVo> recordVos) {
        int firstPosition = 0;
        int count = 0;
        if (mView != null) {
            // Runs of equal dates must be adjacent to share one header; a date that appears again
            // later starts a new header.
            if (recordVos.size() == 0) {
                mView.showPracticeHistoryDataEmpty();
            } else {
                if (recordVos.size() > 0) {
                    //获得第一条数据的日期
                    String time = recordVos.get(0).getTime();

                    // count is the index of the current record. When the date changes, the run
                    // from firstPosition up to count gets its header and the next run starts at
                    // count. For dates A, A, B: at index 2 the run 0 to 2 marks record 0 and
                    // firstPosition becomes 2, and after the loop record 2 is marked.
                    for (RecordVo recordVo : recordVos) {
                        //标记当遍历到有一条新日期的时候
                        if (!recordVo.getTime().equals(time)) {
                            //把上一组相同日期数据的第一条标记为显示标题
                            setData(firstPosition, count, recordVos);
                            //把count的值赋予第一次position
                            firstPosition = count;
                        }
                        //遍历所有日期
                        time = recordVo.getTime();
                        count++;
                    }
                    //标记最后一组日期数据的第一条
                    if (firstPosition < recordVos.size()) {
                        // The final run never meets a date change inside the loop, so its header
                        // is set here.
                        setData(firstPosition, recordVos.size(), recordVos);
                    }
                }
                mView.returnPracticeHistoryData(recordVos);
            }
        }
    }

    /***
     * 把区间内的第一条标记为显示日期标题
     * @param first
     * @param last
     * @param recordVos
     */
    private void setData(int first, int last, ArrayList<RecordVo> recordVos) {

        // Only index first is marked, and only when first is below last; the other records in the
        // range are left unchanged.
        for (int i = first; i < last; i++) {
            if (i == first) {
                recordVos.get(i).setShowHeader(true);
            }
        }
    }
}
