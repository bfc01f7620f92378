package com.draremex.yijian.exam.adapter;

import android.content.Context;

import com.draremex.yijian.exam.bean.SimulationExamListData;

/**
 * The mock-exam papers of a subject in a grid.
 */
public class ExamSimulationTwoAdapter extends ExamPaperAdapter<SimulationExamListData> {

    public ExamSimulationTwoAdapter(Context context) {
        super(context);
    }
}
