package com.draremex.yijian.exam.adapter;

import android.content.Context;

import com.draremex.yijian.exam.bean.TrueExamListData;

/**
 * The true-exam papers of a subject in a grid.
 */
public class ExamTrueTwoAdapter extends ExamPaperAdapter<TrueExamListData> {

    public ExamTrueTwoAdapter(Context context) {
        super(context);
    }
}
