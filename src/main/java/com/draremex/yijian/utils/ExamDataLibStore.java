package com.draremex.yijian.utils;

import com.draremex.yijian.exam.bean.ExamLib;

import java.util.ArrayList;

/**
 * Holds the questions being answered while the answering, answer sheet and report screens pass
 * them between each other.
 */
public class ExamDataLibStore {

    private static ExamDataLibStore sInstance;
    private ArrayList<ExamLib> mExamDataLib;

    private ExamDataLibStore() {
    }

    public static synchronized ExamDataLibStore getInstance() {
        if (sInstance == null) {
            sInstance = new ExamDataLibStore();
        }
        return sInstance;
    }

    public void saveExamDataLib(ArrayList<ExamLib> examDataLib) {
        mExamDataLib = examDataLib;
    }

    public ArrayList<ExamLib> getExamDataLib() {
        return mExamDataLib;
    }

    public void freeMemory() {
        mExamDataLib = null;
    }
}
