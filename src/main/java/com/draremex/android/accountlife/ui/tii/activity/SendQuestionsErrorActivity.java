/*
 * Lets the user report a problem with one question by picking an error type, adding optional
 * detail text and submitting it as a QuestionError saved to the cloud backend. The radio handler
 * onClick(View) records the chosen type in errorType and keeps exactly one button checked through
 * checkOnly. The no-argument onClick() reads questionId, errorType and the detail text, builds the
 * object and saves it in the background. questionId is read from the intent in initData.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.QuestionError;
import com.draremex.android.accountlife.view.TitleBar;

public class SendQuestionsErrorActivity extends BaseTitleActivity {
    @Bind(R.id.rb_question_error)
    RadioButton rbQuestionError;
    @Bind(R.id.rb_answer_error)
    RadioButton rbAnswerError;
    @Bind(R.id.rb_analysis_error)
    RadioButton rbAnalysisError;
    @Bind(R.id.rb_video_error)
    RadioButton rbVideoError;
    @Bind(R.id.rb_other_error)
    RadioButton rbOtherError;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tb)
    TitleBar tb;
    /**
     * Holds the text label of the last tapped radio button, and is null until one is picked.
     */
    private String errorType;
    private String detail;
    /**
     * -1 means the intent carried no objectId, and in that case submission is blocked.
     */
    private int questionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_error);

        ButterKnife.bind(this);
        // Registers the QuestionError subclass with the cloud SDK before any instance is created
        // or saved here.
        AVObject.registerSubclass(QuestionError.class);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showSettingTitle();
        tb.setTitle("报错反馈");
        tb.hideright();
    }

    @Override
    protected void initData() {
        super.initData();
        questionId = getIntent().getIntExtra("objectId", -1);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        detail = etDetail.getText().toString();

        QuestionError error = new QuestionError();

        // Without a question id nothing is saved: a toast is shown and the screen closes.
        if (questionId == -1) {
            ToastUtils.show(this, "未知错误，请稍等重试", Toast.LENGTH_SHORT);
            finish();
        } else {
            // With no type picked, a fixed default label is stored in errorType itself, so later
            // submits reuse it unless a radio button is tapped.
            if (TextUtils.isEmpty(errorType)) {
                errorType = "题目有误";
            }
            error.setErrorTag(errorType);
            // The user is attached only when someone is signed in; otherwise the report is saved
            // without a user.
            if (getCurrentUser() != null) {
                error.setUser(getCurrentUser());
            }

            // The int id is stored as text; for example, 42 becomes "42".
            error.setSubjectindexid(questionId + "");
            // Empty detail text leaves the detail field unset instead of storing an empty string.
            if (!TextUtils.isEmpty(detail))
            {
                error.setErrorDetail(detail);
            }

            error.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // The screen closes only after a successful save. If the save fails, it stays
                    // open with the input kept and shows a failure message.
                    if (e == null) {
                        ToastUtils.show(SendQuestionsErrorActivity.this, "提交成功");
                        finish();
                    } else {
                        ToastUtils.show(SendQuestionsErrorActivity.this, "提交失败，请稍后重试");
                    }
                }
            });
        }
    }

    @OnClick({R.id.rb_question_error, R.id.rb_answer_error, R.id.rb_analysis_error, R.id.rb_video_error, R.id.rb_other_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_question_error:
                checkOnly(rbQuestionError);
                // errorType takes the button's displayed text, so the saved tag is whatever label
                // the layout gives that button.
                errorType = rbQuestionError.getText().toString();
                break;
            case R.id.rb_answer_error:
                checkOnly(rbAnswerError);
                errorType = rbAnswerError.getText().toString();
                break;
            case R.id.rb_analysis_error:
                checkOnly(rbAnalysisError);
                errorType = rbAnalysisError.getText().toString();
                break;
            case R.id.rb_video_error:
                checkOnly(rbVideoError);
                errorType = rbVideoError.getText().toString();
                break;
            case R.id.rb_other_error:
                checkOnly(rbOtherError);
                errorType = rbOtherError.getText().toString();
                break;
        }
    }

    /**
     * Clears all five buttons and then checks rb, so exactly one ends up checked. For example,
     * with the analysis button checked, tapping video unchecks analysis and checks video.
     */
    private void checkOnly(RadioButton rb) {
        rbAnalysisError.setChecked(false);
        rbAnswerError.setChecked(false);
        rbOtherError.setChecked(false);
        rbQuestionError.setChecked(false);
        rbVideoError.setChecked(false);
        rb.setChecked(true);
    }
}
