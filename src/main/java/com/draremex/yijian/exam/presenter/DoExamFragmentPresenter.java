package com.draremex.yijian.exam.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.DoExamFragmentContract;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * One question page: what to show (stem, material, options or written answer), when to judge the
 * answer and show the analysis, and the questions other users asked about it.
 */
public class DoExamFragmentPresenter {

    /** Questions previewed under the analysis. */
    private static final int QA_PREVIEW_COUNT = 3;

    private Context mContext;
    private DoExamFragmentContract.View mView;
    private DoFragmentRepository mRepository;

    public DoExamFragmentPresenter(Context context, DoExamFragmentContract.View view, DoFragmentRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
    }

    public void onDestroy() {
        mView = null;
    }

    /** The stem; a material page without a sub-question text shows only the material. */
    public void setExamTitle(int pos, int doExamMode, ExamLib data) {
        if (mView == null || data == null) {
            return;
        }
        if (data.title == null || data.title.length() == 0) {
            mView.hideExamTitle();
        } else {
            mView.showExamTitle();
            mView.setTitleText(data.title);
        }
    }

    /** A material question shows the material text and the sub-question's place in it. */
    public void setExamMaterialTitle(int pos, ExamLib data) {
        if (mView == null || data == null) {
            return;
        }
        if (data.isMaterial) {
            mView.showMaterialTitle();
            mView.setMaterialTitleIndex("(" + (data.questionIndex + 1) + "/" + data.questionCount + ")");
            mView.setMaterialTitleData(data.materialName);
        } else {
            mView.hideMaterialTitle();
        }
    }

    public void setExamOptionView(int doExamMode, ExamLib data) {
        if (mView == null || data == null) {
            return;
        }
        if (ExamUtil.isSimpleAnswerExam(data)) {
            mView.hideOptionView();
            mView.showJianDaView();
            if (data.examRecord != null && data.examRecord.getUserAnswer() != null) {
                mView.showMaterialText(data.examRecord.getUserAnswer());
            }
        } else {
            mView.showOptionView();
        }
    }

    /**
     * Browse mode shows the analysis at once; paper mode never before handing in; in practice an
     * answered question shows it, and an unanswered one offers the button where it applies.
     */
    public void checkAnalysicVisible(int doExamMode, ExamLib data) {
        if (mView == null || data == null) {
            return;
        }
        if (doExamMode == ExamUtil.MODE_BROWSE) {
            showResult(data);
        } else if (ExamUtil.isPaperMode(doExamMode)) {
            mView.hideAnalyzeButton();
        } else if (data.examRecord != null && !ExamUtil.isSimpleAnswerExam(data)
                && (data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.RIGHT
                || data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR)) {
            mView.computerExam(data);
        } else if (ExamUtil.isSimpleAnswerExam(data) || ExamUtil.isMultiChoiceExam(data)) {
            mView.showAnalyzeButton();
        } else {
            mView.hideAnalyzeButton();
        }
    }

    private void showResult(ExamLib data) {
        if (ExamUtil.isSimpleAnswerExam(data)) {
            mView.computerExamForJianDa(data);
        } else {
            mView.computerExam(data);
        }
    }

    /**
     * An option was tapped. A single choice is judged at once in practice (a right answer moves on
     * unless the analysis is to be shown); in paper mode it is marked answered and moves on.
     */
    public void refreshClick(int doExamType, ExamLib data, int doExamMode, boolean singleChoiceShowAnswer) {
        if (mView == null || data == null) {
            return;
        }
        if (ExamUtil.isPaperMode(doExamMode) && data.examRecord != null) {
            // Answered but judged only when the paper is handed in.
            data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
        }
        if (ExamUtil.isSingleChoiceExam(data)) {
            if (ExamUtil.isPaperMode(doExamMode)) {
                mView.delayShowNextView();
                return;
            }
            if (doExamMode == ExamUtil.MODE_BROWSE) {
                return;
            }
            String choice = data.examRecord == null ? "" : data.examRecord.getUserChoiceOptionString();
            ExamUtil.ExamRecordStatus status = ExamUtil.computerExamStatusForLib(data.examResult, choice);
            if (data.examRecord != null) {
                data.examRecord.setStatus(status);
            }
            if (status == ExamUtil.ExamRecordStatus.RIGHT && !singleChoiceShowAnswer && doExamType != 6) {
                mView.delayShowNextView();
            } else {
                mView.computerExam(data);
            }
        } else if (ExamUtil.isMultiChoiceExam(data)) {
            refreshClickForMulti(data, doExamMode);
        }
    }

    /** A multiple choice with options chosen offers the button to confirm and see the analysis. */
    public void refreshClickForMulti(ExamLib data, int doExamMode) {
        if (mView == null || data == null || !ExamUtil.isMultiChoiceExam(data)
                || ExamUtil.isPaperMode(doExamMode) || doExamMode == ExamUtil.MODE_BROWSE) {
            return;
        }
        if (data.examRecord != null && data.examRecord.getStatus() != ExamUtil.ExamRecordStatus.RIGHT
                && data.examRecord.getStatus() != ExamUtil.ExamRecordStatus.ERROR) {
            if (data.examRecord.getUserChoiceOptionString().length() > 0) {
                mView.showAnalyzeButton();
            } else {
                mView.hideAnalyzeButton();
            }
        }
    }

    /** The analysis button: judges the chosen options, or shows the reference answer. */
    public void doAnalysic(ExamLib data) {
        if (mView == null || data == null) {
            return;
        }
        if (ExamUtil.isSimpleAnswerExam(data)) {
            mView.computerExamForJianDa(data);
            return;
        }
        if (data.examRecord != null) {
            data.examRecord.setStatus(ExamUtil.computerExamStatusForLib(data.examResult, data.examRecord.getUserChoiceOptionString()));
        }
        mView.computerExam(data);
    }

    /** The written answer; an empty text leaves the question unanswered. */
    public void addMaterialTextData(String content, ExamLib data) {
        if (data == null) {
            return;
        }
        if (content == null || content.length() == 0) {
            data.examRecord = null;
            return;
        }
        if (data.examRecord == null) {
            data.examRecord = new ExamRecordForLib();
        }
        data.examRecord.setUserAnswer(content);
        data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
    }

    /** The page's views are gone once the pager has dropped it, before an answer comes back. */
    private boolean viewGone() {
        return mView == null || (mView instanceof Fragment && ((Fragment) mView).getView() == null);
    }

    public void getQaDataForServer(int examQuestionId, int pageNum) {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            return;
        }
        mRepository.getQaListByExam(examQuestionId, pageNum, new Callback<QAListDataForExam>() {
            @Override
            public void onSuccess(QAListDataForExam data) {
                if (viewGone()) {
                    return;
                }
                if (data != null && data.s == 1 && data.data != null && data.data.size() > 0) {
                    ArrayList<QAListDataForExam.DataBean> preview = new ArrayList<>(
                            data.data.subList(0, Math.min(QA_PREVIEW_COUNT, data.data.size())));
                    mView.showQaView(preview);
                    mView.showQaCount("查看全部问答（" + data.data.size() + (data.data.size() >= 10 ? "+" : "") + "）");
                } else {
                    mView.showQaEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!viewGone()) {
                    mView.showQaEmptyView();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
