/*
 * Builds a small modal dialog in code, with an indeterminate progress spinner followed by a
 * sending label, all padded in raw pixels rather than dp.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Non-cancellable "sending" dialog shown while lecture notes are e-mailed.
 */
public class EmailSendingDialog extends Dialog {

    public EmailSendingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在发送...");
        text.setPadding(24, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Neither the back key nor a tap outside closes it, so whoever shows it must call dismiss
        // once sending ends or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
