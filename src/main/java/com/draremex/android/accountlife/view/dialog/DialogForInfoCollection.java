/*
 * Shows a transparent dialog that collects a number and, on commit, stores it as a Qqnumber record
 * linked to the given Liveforyx and, when one is passed, to the user. Back or an outside touch
 * closes it without saving anything.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.domain.Qqnumber;
import com.draremex.android.accountlife.domain.User;

//录入信息的
public class DialogForInfoCollection {
    private String mQqnumber;
    private String mExamarea;
    private boolean isStudent = false;
    private boolean isshow;


    private DialogForInfoCollection() {
    }

    private static class Nested {
        private static DialogForInfoCollection instance = new DialogForInfoCollection();
    }

    public static DialogForInfoCollection getInstance() {
        return Nested.instance;
    }

    public Dialog getDialog(final Context context, final User user, final Liveforyx liveforyx) {
        final Dialog dialog = new Dialog(context, R.style.loading_transparent_dialog);
        View buyView = View.inflate(context, R.layout.dialog_live_info_collection, null);
        final EditText etQqnumber = (EditText) buyView.findViewById(R.id.et_qqnumber);
        TextView tvCommit=(TextView)buyView.findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The text is taken as typed, untrimmed and possibly empty; nothing checks it
               // before saving.
               String qq= etQqnumber.getText().toString();
                Qqnumber qqnumber=new Qqnumber();
                qqnumber.setQqnumber(qq);
                qqnumber.setLiveforyx(liveforyx);
                // A null user is allowed; the record is then saved without a user link.
                if (user!=null){
                    qqnumber.setUser(user);
                }
                try {
                    // saveEventually queues the save, so the toast and dismissal below follow at
                    // once and do not depend on how the save ends.
                    qqnumber.saveEventually();
                }catch (Exception e){
                    e.getCause();
                }
                Toast.makeText(context,"您已提交成功，稍后会有课程顾问联系您哦！",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(buyView);
        return dialog;
    }
}
