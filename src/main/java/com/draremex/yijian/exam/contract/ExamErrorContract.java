package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * The outline tree of the user's wrong questions.
 */
public interface ExamErrorContract {

    interface View extends ExamTreeContract.View {
        void examErrorSuccess(ArrayList<ExamTreeData> datas);

        void examErrorEmpty();

        void examErrorFail();
    }
}
