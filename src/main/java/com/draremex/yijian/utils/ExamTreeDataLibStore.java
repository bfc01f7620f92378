package com.draremex.yijian.utils;

import com.draremex.yijian.exam.bean.ExamTreeDataLocal;

/**
 * Holds the chapter tree and the position of the chapter being practised until the practice is
 * saved as the last practice.
 */
public class ExamTreeDataLibStore {

    private static ExamTreeDataLibStore sInstance;
    private ExamTreeDataLocal mExamData;

    private ExamTreeDataLibStore() {
    }

    public static synchronized ExamTreeDataLibStore getInstance() {
        if (sInstance == null) {
            sInstance = new ExamTreeDataLibStore();
        }
        return sInstance;
    }

    public void saveExamData(ExamTreeDataLocal examData) {
        mExamData = examData;
    }

    public ExamTreeDataLocal getExamData() {
        return mExamData;
    }

    public void freeMemory() {
        mExamData = null;
    }
}
