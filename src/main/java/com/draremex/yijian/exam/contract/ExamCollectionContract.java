package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * The outline tree of the user's favourite questions.
 */
public interface ExamCollectionContract {

    interface View extends ExamTreeContract.View {
        void examCollectionSuccess(ArrayList<ExamTreeData> datas);

        void examCollectionEmpty();

        void examCollectionFail();
    }
}
