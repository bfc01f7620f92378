/*
 * True exam papers: one shared instance whose base class fetches the paper list and keeps it
 * locally as TrueExamListData rows.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.TrueExamListData;

/**
 * The true exams (type 1023) of a subject, from the server and kept locally.
 */
public class ExamTrueRepository extends ExamPaperRepository<TrueExamListData> {

    private static ExamTrueRepository sInstance;

    private ExamTrueRepository() {
        super(TrueExamListData.class);
    }

    /**
     * Creates the instance lazily under the class lock; the context is not used.
     */
    public static synchronized ExamTrueRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamTrueRepository();
        }
        return sInstance;
    }

    /**
     * Gives the base saveLocal a fresh row of this kind for each server paper.
     */
    @Override
    protected TrueExamListData newItem() {
        return new TrueExamListData();
    }
}
