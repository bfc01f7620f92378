/*
 * Keeps the question-bank subject list, read from the direction tree saved in SpUtil, and turns
 * the saved current subject id into a position in that list. getSaveSubjectId searches mSubjects,
 * so it finds nothing until getSubjects has filled it. saveSelectSubjectId writes the chosen id
 * back for later lookups.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.contract.ExamLibContract;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The subjects of the question bank tab, from the saved direction tree, and the selected subject.
 */
public class ExamLibPresenter {

    private ExamLibContract.View mView;
    private SpUtil mSpUtil;
    private ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> mSubjects = new ArrayList<>();

    public ExamLibPresenter(Context context, ExamLibContract.View view) {
        mView = view;
        mSpUtil = SpUtil.getInstance(context);
    }

    public void getSubjects() {
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> tree = mSpUtil.getDirectionTree();
        // A missing saved tree becomes an empty list, so the index search below never has to deal
        // with null.
        mSubjects = tree != null ? tree : new ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>();
        if (mView != null) {
            mView.returnSubjects(mSubjects);
        }
    }

    /** Returns the index of the saved subject in the list, 0 when it is not there. */
    public void getSaveSubjectId() {
        int savedId = mSpUtil.getCurrentSubjectId();
        int index = 0;
        for (int i = 0; i < mSubjects.size(); i++) {
            // Null entries are skipped, and the loop stops at the first match, so with duplicate
            // ids the earliest position wins.
            if (mSubjects.get(i) != null && mSubjects.get(i).subjectId == savedId) {
                index = i;
                break;
            }
        }
        if (mView != null) {
            mView.returnSaveSubjectId(index);
        }
    }

    public void saveSelectSubjectId(int subjectId) {
        mSpUtil.setCurrentSubjectId(subjectId);
    }

    public void onDestroy() {
        mView = null;
    }
}
