package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.SimulationExamListData;

import java.util.ArrayList;

/**
 * The list of mock-exam papers of a subject, shown from the local copy first.
 */
public interface ExamSimulationContract {

    interface View extends ExamPaperContract.View<SimulationExamListData> {
        void simulationExamHasLocalData(ArrayList<SimulationExamListData> list);

        void simulationExamHasNoLocalData();

        void doExamsimulation(int position);
    }
}
