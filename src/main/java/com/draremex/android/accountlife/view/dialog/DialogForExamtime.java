/*
 * Lets the user pick an exam date and stores it in the current user's TestInfo. The picker is
 * seeded from pickYear, pickMonth and pickDay. The confirm click formats the pick as yyyy-MM-dd,
 * writes it into the TestInfo taken from getUser, sets that back on the user and saves in the
 * background. The dialog closes as soon as the save starts, before its result is known.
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
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.message.BackEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogForExamtime {

    static class Nested{
        private static DialogForExamtime instance = new DialogForExamtime();
    }

    public static DialogForExamtime getInstance(){
        return Nested.instance;
    }

    /**
     * pickMonth is 1-based, and updateDate takes a 0-based month, so pickMonth 9 selects
     * September.
     */
    public Dialog createLoadingDialog(final Context context, int year, final boolean modifyTest, final int pickYear, final int pickMonth, final int pickDay) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);

        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));


        final TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final DatePicker dataPicker = (DatePicker) view.findViewById(R.id.dp_date);
        dataPicker.updateDate(pickYear,pickMonth-1,pickDay);

        confirm.setOnClickListener(new View.OnClickListener() {//选定好时间进行保存
            @Override
            public void onClick(View v) {
                // Month and day are padded to two digits: year 2024, month index 0 and day 5
                // become "2024-01-05".
                String y = String.valueOf(dataPicker.getYear());
                String m = String.valueOf(dataPicker.getMonth()+1);
                if(m.length()<2){
                    m = "0"+m;
                }
                String d = String.valueOf(dataPicker.getDayOfMonth());
                if(d.length()<2){
                    d = "0"+d;
                }

                LogUtils.log("change test date:{} {} {}", y, m, d);

                // getUser is protected, so a subclass can supply the user that gets edited and
                // saved. By default it is the current user.
                final User user = getUser();
                // The user must already have a TestInfo, or setTime throws NullPointerException
                // here.
                final TestInfo testInfo = user.getTestInfo();
                testInfo.setTime(y + "-" + m + "-" + d);
                // The edited TestInfo is set on the user before the save, so the save carries the
                // new time.
                user.setTestInfo(testInfo);
                // The callback posts BackEvent.BACK only when the save succeeds; a failed save
                // shows a notice instead.
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e != null) {
                            LogUtils.log("change test info failed:{}", e.getMessage());
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        LogUtils.log("change test info:{}", testInfo.toString());
                        EventBus.getDefault().post(BackEvent.BACK);
                    }
                });
                // The dialog closes right away, so a failed save is reported only through the
                // toast in the callback.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    protected User getUser() {
        return User.getCurrentUser();
    }

}
