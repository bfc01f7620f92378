package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The list of mock-exam papers of a subject, shown from the local copy first.
 */
public interface ExamSimulationContract {

    interface View extends BaseView {
        void simulationExamHasLocalData(ArrayList<SimulationExamListData> list);

        void simulationExamHasNoLocalData();

        void noNetWork();

        void networkErrorToast();

        void networkError();

        void showEmptyView();

        void refreshExamData(ArrayList<SimulationExamListData> list);

        void showLoadingView();

        void doExamsimulation(int position);
    }
}
