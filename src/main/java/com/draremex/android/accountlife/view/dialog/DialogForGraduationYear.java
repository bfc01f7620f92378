/*
 * Lets the user pick a year and month and saves them as the current user's graduation year in
 * yyyy-MM form. It reuses the date-picker layout and hides the picker's day column when the
 * platform exposes one under the system id "day". It seeds the picker and saves on confirm in the
 * background. On success it shows a toast and posts RefreshUserInfoEvent.GRADUATIONYEAR on the
 * default EventBus. The dialog closes as soon as the save starts.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
public class DialogForGraduationYear {
    private  static DialogForGraduationYear dialogForBirthday = new DialogForGraduationYear();

    public static DialogForGraduationYear getInstance(){
        return dialogForBirthday;
    }

    /**
     * month is 1-based. day is still needed because updateDate seeds a full date, even though the
     * day column is hidden.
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
      // 隐藏 DatePicker中的day_spinner
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View daySpinner = dayId != 0 ? dataPicker.findViewById(dayId) : null;
        if (daySpinner != null) {
            daySpinner.setVisibility(View.GONE);
        }

        dataPicker.updateDate(year,month-1,day);
        confirm.setOnClickListener(new View.OnClickListener() {//选定好时间进行保存
            @Override
            public void onClick(View v) {
                // Only year and month are read. Year 2020 with month index 5 gives "2020-06"
                // whatever day is picked.
                String y = dataPicker.getYear()+"";
                String m = (dataPicker.getMonth()+1)+"";
                if(m.length()<2){
                    m = "0"+m;
                }
                String graduationyear = y+"-"+m;
                User currentUser = User.getCurrentUser();
                currentUser.setGraduationyear(graduationyear);
                currentUser.saveInBackground(new SaveCallback() {//保存用户信息
                    @Override
                    public void done(AVException e) {
                        if(e == null){
                            Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(RefreshUserInfoEvent.GRADUATIONYEAR);
                        }else{
                            Toast.makeText(context,"对不起，保存失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
