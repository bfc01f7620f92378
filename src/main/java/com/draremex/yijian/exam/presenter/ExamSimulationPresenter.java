package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.contract.ExamSimulationContract;
import com.draremex.yijian.exam.repository.ExamSimulationRepository;

import java.util.ArrayList;

/**
 * The mock-exam papers of a subject: the local copy first, then the server's list, which replaces it.
 */
public class ExamSimulationPresenter extends ExamPaperPresenter<SimulationExamListData, ExamSimulationContract.View> {

    public ExamSimulationPresenter(Context context, ExamSimulationContract.View view, ExamSimulationRepository repository) {
        super(context, view, repository);
    }

    public void queryExamsimulationListLocalData(int subjectId) {
        queryLocalData(subjectId);
    }

    /**
     * type 1023 true exams, 1025 mock exams. With local data shown, a failure only shows a toast.
     */
    public void simulationExamDataForServer(int categoryId, int subjectId, int type, boolean hasLocalData) {
        loadFromServer(categoryId, subjectId, type, hasLocalData);
    }

    public void doExamsimulation(int position) {
        if (mView != null) {
            mView.doExamsimulation(position);
        }
    }

    @Override
    protected void showLocalData(ArrayList<SimulationExamListData> list) {
        mView.simulationExamHasLocalData(list);
    }

    @Override
    protected void showNoLocalData() {
        mView.simulationExamHasNoLocalData();
    }
}
