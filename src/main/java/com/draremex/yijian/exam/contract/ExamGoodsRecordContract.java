package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The records of one paper, or of all true-exam papers of a subject.
 */
public interface ExamGoodsRecordContract {

    interface View extends BaseView {
        void showNoNetworkView();

        void showNetworkErrorView();

        void showLoadingView();

        void showRecordView(ArrayList<RecordVo> recordList);

        String getPaperTitle();

        void showPracticeHistoryDataEmpty();
    }
}
