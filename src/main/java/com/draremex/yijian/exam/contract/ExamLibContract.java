package com.draremex.yijian.exam.contract;

import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * The question bank tab: the subjects of the chosen category/direction and the selected one.
 */
public interface ExamLibContract {

    interface View extends BaseView {
        void returnSubjects(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> list);

        /** Index of the saved subject in the list. */
        void returnSaveSubjectId(int index);
    }
}
