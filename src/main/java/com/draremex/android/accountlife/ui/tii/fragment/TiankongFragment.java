/*
 * Shows one fill-in question, takes a typed answer, grades it by exact string match against the
 * item's answer, and reveals the right answer and an explanation. The item must be set with
 * setSubjectItem before the question is used, because checkAnswer, showTextAnalysis and saveAnswer
 * all read it; with no item, onResume only attaches the touch listener. Answers are kept in
 * AppConstants.answerCache keyed by the item's object id, so an answered question is shown locked
 * and graded again on resume. A fresh commit also writes an AnswerRecord through
 * RecordDBController.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.TiiBaseFragment;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.AnswerRecord;
import com.draremex.android.accountlife.domain.NewSubjectItem;

public class TiankongFragment extends TiiBaseFragment {

    MultiSubjectFragment multiSubjectFragment;
    @Bind(R.id.tv_yaoqiu)
    TextView        tvYaoqiu;
    @Bind(R.id.et_answer)
    EditText        etAnswer;
    @Bind(R.id.tv_commit)
    TextView        tvCommit;
    @Bind(R.id.isright)
    TextView        isright;
    @Bind(R.id.right_answer)
    TextView        rightAnswer;
    @Bind(R.id.tv_answer)
    TextView        tvAnswer;
    @Bind(R.id.ll_answer)
    LinearLayout    llAnswer;
    @Bind(R.id.tv_wzjx)
    TextView        tvWzjx;
    @Bind(R.id.ll_wzjiexi)
    LinearLayout    llWzjiexi;

    private NewSubjectItem subjectItem;

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View itemLayout = layoutInflater.inflate(R.layout.layout_tiankong_fragment, null);
        return itemLayout;
    }

    public void setSubjectItem(NewSubjectItem subjectItem) {
        this.subjectItem = subjectItem;
    }

    /**
     * Empty input only raises a toast and leaves the form editable. Otherwise the field is locked
     * and the commit button hidden before grading, so the answer cannot be sent twice. The trimmed
     * text is used for both grading and saving, so "  42 " is graded and stored as "42".
     */
    @OnClick(R.id.tv_commit)
    protected void commitAnswer() {
        if (TextUtils.isEmpty(etAnswer.getText())) {
            ToastUtils.show(getActivity(), "请输入内容", Toast.LENGTH_SHORT);
        }else{
            etAnswer.setEnabled(false);
            tvCommit.setVisibility(View.GONE);
            checkAnswer(etAnswer.getText().toString().trim());
            showTextAnalysis();
            saveAnswer(etAnswer.getText().toString().trim());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null item leaves the title and any cached state untouched; the touch listener below is
        // still attached.
        if (null != subjectItem) {
            // The 1-based tab index is wrapped in parentheses in front of the title, as
            // "(value)title".
            tvYaoqiu.setText("("+getTabIndex()+")"+subjectItem.getTitle());
            // A cached answer means the question was answered earlier: the commit button is
            // hidden, and grading, explanation and the locked answer text are restored without
            // writing to the database again.
            String answer = AppConstants.answerCache.get(subjectItem.getObjectId());
            if (null != answer) {
                tvCommit.setVisibility(View.GONE);
                checkAnswer(answer);
                showTextAnalysis();
                showAnswer(answer);
            }
        }
        etAnswer.setOnTouchListener(new TiankongTouchListener(this));
    }

    public void showAnswer(String str) {
        etAnswer.setText(str);
        etAnswer.setEnabled(false);
    }

    /**
     * Grading is a case-sensitive exact comparison with no trimming on this side, so "abc" matches
     * only an item answer of exactly "abc". The answer is cached before grading, and the correct
     * answer is shown whether the result is right or wrong.
     */
    public void checkAnswer(String answer) {
        AppConstants.answerCache.put(subjectItem.getObjectId(), answer);

        if (answer.equals(subjectItem.getAnswer())) {
            isright.setText("答对了");
            isright.setTextColor(getResources().getColor(R.color.color_02ab71));
        } else {
            isright.setText("答错了");
            isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
        }
        llAnswer.setVisibility(View.VISIBLE);
        tvAnswer.setText(subjectItem.getAnswer());
    }

    public void showTextAnalysis() {
        String jiexi = subjectItem.getJiexi();
        llWzjiexi.setVisibility(View.VISIBLE);
        tvWzjx.setText(jiexi);
    }

    /**
     * Stores the answer with the current subject from AppConstants.currentKemu and the item's
     * indexes and object id, then caches it under the object id just as checkAnswer did.
     */
    private void saveAnswer(String answerStr) {
        RecordDBController recordDBController = RecordDBController.getInstance(getActivity());
        AnswerRecord answerRecord = new AnswerRecord();
        answerRecord.setAnswer(answerStr);
        answerRecord.setKemu(AppConstants.currentKemu);
        answerRecord.setId(subjectItem.getIndexes());
        answerRecord.setObjectid(subjectItem.getObjectId());
        recordDBController.saveNewAnswer(answerRecord);
        AppConstants.answerCache.put(subjectItem.getObjectId(), answerStr);

    }


    public void setMultiSubjectFragment(MultiSubjectFragment multiSubjectFragment) {
        this.multiSubjectFragment = multiSubjectFragment;
    }
}
