/*
 * Lets a user report a mistake in a question by picking one of three error categories, typing a
 * description and submitting. Category rows behave like radio buttons: the chosen code is stored
 * in mErrorType and the check icons are swapped. Text changes and the submit action are forwarded
 * to ExamErrorCorrectionPresenter, while the contract View methods here show the length text and
 * the toasts. The question id comes from the launching Intent and is sent with every submission.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.contract.ExamErrorCorrectionContract;
import com.draremex.yijian.exam.presenter.ExamErrorCorrectionPresenter;
import com.draremex.yijian.exam.repository.ExamErrorCorrectionRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 错题纠错
 */
public class ExamErrorCorrectionActivity extends BaseNotifyColorActivity implements View.OnClickListener, ExamErrorCorrectionContract.View{

    @Bind(R.id.iv_left_button)
    ImageView backIv;

    @Bind(R.id.et_desc)
    EditText et_desc;

    @Bind(R.id.iv_text_error_type)
    ImageView mIvTextErrorType;

    @Bind(R.id.ll_text_error_type)
    RelativeLayout mLlTextErrorType;

    @Bind(R.id.iv_answer_error_type)
    ImageView mIvAnswerErrorType;

    @Bind(R.id.ll_answer_error_type)
    RelativeLayout mLlAnswerErrorType;

    @Bind(R.id.iv_analyze_error_type)
    ImageView mIvAnalyzeErrorType;

    @Bind(R.id.ll_analyze_error_type)
    RelativeLayout mLlAnalyzeErrorType;

    @Bind(R.id.tv_character_count)
    TextView mTvCharacterCount;

    @Bind(R.id.bt_commit)
    TextView bt_commit;

    /**
     * Taken from the EXAM_QUESTION_ID extra, and 0 when that extra is absent.
     */
    private int mQuestionId; // 题目ID

    private String mErrorType; // 错题类型

    /**
     * Error-type codes sent to the presenter. Indices 0, 1 and 2 correspond to the text, answer
     * and analysis rows in onClick.
     */
    private String[] examtypes = {"Character", "Answer", "Analysis"};

    private ExamErrorCorrectionPresenter mPresenter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_exam_error;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mQuestionId = getIntent().getIntExtra("EXAM_QUESTION_ID", 0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initData() {
        // The presenter must exist before any text change, because the TextWatcher calls it on
        // every edit.
        mPresenter = new ExamErrorCorrectionPresenter(this,this, ExamErrorCorrectionRepository.getInstance(this));
        // Defaults the selection to the first type, so a submit without any row tap still sends
        // "Character", with its icon shown checked to match.
        mErrorType = examtypes[0];
        mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_check);

    }

    @Override
    protected void initView() {
    	initTitle(getResources().getString(R.string.exam_detail_me_error));
    }

    @Override
    protected void initListener() {
        et_desc.addTextChangedListener(watch);
        mLlTextErrorType.setOnClickListener(this);
        mLlAnswerErrorType.setOnClickListener(this);
        mLlAnalyzeErrorType.setOnClickListener(this);
        bt_commit.setOnClickListener(this);


    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each row sets one code and one checked icon and unchecks the other two, so exactly one
        // type appears selected. A repeated tap on the same row changes nothing.
        switch (view.getId()) {
            case R.id.ll_text_error_type:
                mErrorType = examtypes[0];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_check);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                break;
            case R.id.ll_answer_error_type:
                mErrorType = examtypes[1];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_check);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                break;
            case R.id.ll_analyze_error_type:
                mErrorType = examtypes[2];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_check);
                break;
            case R.id.bt_commit:
                // The description is trimmed before sending, so text made only of spaces reaches
                // the presenter as an empty string.
                String desc = et_desc.getText().toString().trim();
                mPresenter.commitErrorCorrection(mErrorType,desc,mQuestionId);
                break;
            default:
                break;
        }
    }


    /**
     *
     * 监听文本数量
     *
     */
    private TextWatcher watch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Every edit passes the full current text, not just the changed part, to the
            // presenter. The counter label is set only through showEditTextLength.
            String text = s.toString();
            mPresenter.checkEditTextLength(text);

        }
    };

    @Override
    public void showEditTextLength(String length) {
       mTvCharacterCount.setText(length);
    }


    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this,getString(R.string.public_network_error_text));
    }

    @Override
    public void editTextEmptyToast() {
        ToastUtil.toastShow(this,"您还没有输入错误描述");
    }

    /**
     * Only success closes the screen. On failure or a network error the user stays, and the typed
     * text remains for another try.
     */
    @Override
    public void commitSuccessToast() {
        ToastUtil.toastShow(this,"提交成功");
        finish();
    }

    @Override
    public void commitFailToast() {
        ToastUtil.toastShow(this,"提交失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran. The presenter's own onDestroy
        // is called after super.onDestroy.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below for Umeng statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
