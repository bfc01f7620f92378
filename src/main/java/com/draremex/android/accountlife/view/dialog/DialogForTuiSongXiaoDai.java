/*
 * Static factory for a dialog shown as a system alert window on top of other windows, using the
 * dialog_offline layout. tv_quit cancels the dialog. tv_no starts LoginActivity from the given
 * context and leaves the dialog open.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.account.LoginActivity;

public class DialogForTuiSongXiaoDai {
    private DialogForTuiSongXiaoDai(){

    }
    public static Dialog getDialog(final Context context) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
            /**
             * 将屏幕设置为最顶层窗口
             * */
        dialog.getWindow().setType( WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        View view = View.inflate(context, R.layout.dialog_offline, null);
        TextView tv_quit = (TextView) view.findViewById(R.id.tv_quit);
        TextView tv_no = (TextView)view.findViewById(R.id.tv_no);

        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also runs any OnCancelListener the caller set, and then dismisses.
                dialog.cancel();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog, so it stays over the login screen until it is
                // cancelled or touched outside.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;

    }
}
