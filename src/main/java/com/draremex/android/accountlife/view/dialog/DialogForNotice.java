/*
 * Static factory for a notice dialog with caller-supplied title, content and button text. The
 * button either just closes the dialog or opens url in WebActivity and then closes. The private
 * constructor means the class is only used through getDialog.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.WebActivity;

public class DialogForNotice {

    private DialogForNotice(){

    }

    public static Dialog getDialog(final Context context, final String title, final String content, final String sure, final String url) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = View.inflate(context, R.layout.dialog_notice, null);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);


        tv_title.setText(title);
        tv_content.setText(content);
        tv_sure.setText(sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or "" url only closes the dialog. Any other string, including one of
                // spaces only, is sent to WebActivity.
                if ((url==null)||(url.equals(""))) {
                    dialog.dismiss();
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url",url);
                    context.startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        // Outside touches do not close the notice, but a back press still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;

    }
}
