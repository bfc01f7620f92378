/*
 * Lets the user pick a date and saves it as the current user's birthday. createLoadingDialog seeds
 * a date picker, and the confirm click formats the pick as yyyy-MM-dd, stores it on the current
 * User and saves in the background. On success it shows a toast and posts
 * RefreshUserInfoEvent.BIRTHDAY on the default EventBus, so subscribers can reload.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.RefreshUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Eager singleton. Each call builds its own dialog, picker and button in locals, and the
 * listener reads those of its own call when it is clicked.
 */
public class DialogForBirthday {
    private  static DialogForBirthday dialogForBirthday = new DialogForBirthday();

    public static DialogForBirthday getInstance(){
        return dialogForBirthday;
    }

    /**
     * month is 1-based from 1 to 12, and updateDate takes a 0-based month, so month 3 selects
     * March.
     */
    public Dialog createLoadingDialog(Context context,int year,int month,int day) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);

        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final DatePicker dataPicker = (DatePicker) view.findViewById(R.id.dp_date);


        dataPicker.updateDate(year,month-1,day);
        confirm.setOnClickListener(new View.OnClickListener() {//选定好时间进行保存
            @Override
            public void onClick(View v) {
                // getMonth is 0-based, hence the +1. Month and day are zero-padded to two digits:
                // year 2001, month index 2 and day 7 give "2001-03-07".
                String y = dataPicker.getYear()+"";
                String m = (dataPicker.getMonth()+1)+"";
                String d = dataPicker.getDayOfMonth()+"";
                if(m.length()<2){
                    m = "0"+m;
                }
                if(d.length()<2){
                    d = "0"+d;
                }
                String birthday = y+"-"+m+"-"+d;
                User currentUser = User.getCurrentUser();
                currentUser.setBirthday(birthday);
                // The callback may run after the dialog has closed, so it reports through the
                // captured context, not the dialog.
                currentUser.saveInBackground(new SaveCallback() {//保存用户信息
                    @Override
                    public void done(AVException e) {
                        if(e == null){
                            Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(RefreshUserInfoEvent.BIRTHDAY);
                        }else{
                            Toast.makeText(context,"对不起，保存失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The dialog closes without waiting for the save, so the toast is the only report
                // of success or failure.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
