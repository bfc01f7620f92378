/*
 * Mock exam papers: one shared instance whose base class fetches the paper list and keeps it
 * locally as SimulationExamListData rows.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.SimulationExamListData;

/**
 * The mock exams (type 1025) of a subject, from the server and kept locally.
 */
public class ExamSimulationRepository extends ExamPaperRepository<SimulationExamListData> {

    private static ExamSimulationRepository sInstance;

    private ExamSimulationRepository() {
        super(SimulationExamListData.class);
    }

    /**
     * Creates the instance lazily under the class lock; the context is not used.
     */
    public static synchronized ExamSimulationRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamSimulationRepository();
        }
        return sInstance;
    }

    /**
     * Gives the base saveLocal a fresh row of this kind for each server paper.
     */
    @Override
    protected SimulationExamListData newItem() {
        return new SimulationExamListData();
    }
}
