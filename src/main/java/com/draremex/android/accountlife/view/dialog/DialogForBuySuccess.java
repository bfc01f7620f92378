/*
 * Builds the dialog shown after a course purchase and, when asked, a form whose entries are saved
 * as a StudentInfo record on confirm. The single shared instance keeps the form flag and the
 * student choice in fields, so each getDialog call overwrites them for every dialog it has built.
 * Back and outside touches are disabled, so only the confirm area closes the dialog.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.StudentInfo;

public class DialogForBuySuccess {
    /**
     * Copied from the argument on each getDialog call; the confirm handler reads this field rather
     * than the parameter, so it sees the latest call's value.
     */
    private boolean isshow;
    private String mQqnumber;
    private String mExamarea;
    /**
     * Reset to false by every getDialog call and changed only by the radio listener, so with no
     * radio change the saved record says not a student.
     */
    private boolean isStudent=false;

    private DialogForBuySuccess() {
    }

    /**
     * Holder class: the instance is created when getInstance first touches Nested, and JVM class
     * initialization makes it a single instance without locking.
     */
    private static class Nested {
        private static DialogForBuySuccess instance = new DialogForBuySuccess();
    }

    public static DialogForBuySuccess getInstance() {
        return Nested.instance;
    }

    public Dialog getDialog(Context mcontext, String name, boolean isshow) {
        final Dialog dialog = new Dialog(mcontext, R.style.loading_dialog);
        this.isshow = isshow;
        this.isStudent = false;
        View buyView = View.inflate(mcontext, R.layout.dialog_buy_success, null);
        TextView content = (TextView) buyView.findViewById(R.id.content);
        LinearLayout needFillinInfo = (LinearLayout) buyView.findViewById(R.id.ll_need_fillin_info);
        final EditText etQqnumber = (EditText) buyView.findViewById(R.id.et_qqnumber);
        final EditText etExamarea = (EditText) buyView.findViewById(R.id.et_examarea);
        final RadioButton mRadioWork = (RadioButton) buyView.findViewById(R.id.radiowork);
        final RadioButton mRadioStudent = (RadioButton) buyView.findViewById(R.id.radiostudent);
        RadioGroup mRadioGroup = (RadioGroup) buyView.findViewById(R.id.radioGroup);
        // The radio listener is attached only when the form is visible.
        if (isshow) {
            needFillinInfo.setVisibility(View.VISIBLE);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == mRadioWork.getId()) {
                        isStudent = false;
                    } else if (checkedId == mRadioStudent.getId()) {
                        isStudent = true;
                    }
                }
            });
        } else {
            needFillinInfo.setVisibility(View.GONE);
        }
        // name must not be null. A name longer than 8 characters keeps its first 7 plus "...",
        // e.g. a 10-character name becomes 7 characters and "..."; an 8-character name is shown
        // whole.
        if (name.length()>8){
            name=name.substring(0,7)+"...";
        }
        content.setText("您已成功购买【" + name + "】课程");
        LinearLayout queren = (LinearLayout) buyView.findViewById(R.id.ll_queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only with the form shown are the trimmed fields saved; the save runs in the
                // background and the dialog is dismissed without waiting for it.
                if (DialogForBuySuccess.this.isshow){
                mQqnumber = etQqnumber.getText().toString().trim();
                mExamarea = etExamarea.getText().toString().trim();
                StudentInfo info=new StudentInfo();
                info.setExamarea(mExamarea);
                info.setIsstudent(isStudent);
                info.setQqnumber(mQqnumber);
                    try {
                        info.saveInBackground();
                    }catch (Exception e){
                        e.getCause();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(buyView);
        return dialog;
    }
}
