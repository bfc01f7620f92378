/*
 * Builds a cancelable confirmation dialog whose single tv_sure view closes it. The holder-class
 * singleton keeps no state, and each getDialog call inflates and returns a new dialog.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

public class DialogExchangesuccess {

    static class Nested{
        private static DialogExchangesuccess instance = new DialogExchangesuccess();
    }

    private DialogExchangesuccess(){
    }

    public static DialogExchangesuccess getInstance(){
        return DialogExchangesuccess.Nested.instance;
    }

    // 得到自定义的兑换成功Dialog
    public Dialog getDialog(Context context) {
         // The caller must call show on the returned dialog.
         Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = View.inflate(context, R.layout.dialog_exchange_success1, null);

        TextView tv_sure = (TextView)view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is an effectively final local, so this listener always closes the dialog
                // built by its own call.
                dialog.dismiss();
            }
        });

        // A back press and an outside touch close the dialog as well as tv_sure.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }
}
