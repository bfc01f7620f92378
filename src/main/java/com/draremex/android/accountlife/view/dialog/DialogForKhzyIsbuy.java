/*
 * Builds a plain message dialog showing the given text, closed by its close icon, its confirm
 * text, back or an outside touch.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

public class DialogForKhzyIsbuy {

    private DialogForKhzyIsbuy() {
    }

    private static class Nested {
        private static DialogForKhzyIsbuy instance = new DialogForKhzyIsbuy();
    }

    public static DialogForKhzyIsbuy getInstance() {
        return Nested.instance;
    }

    /**
     * Each call inflates a new layout and returns a new Dialog that the caller must show.
     */
    public Dialog getDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View khzyView = View.inflate(context, R.layout.dialog_for_khzy_isbuy, null);
        TextView tvMessageInfo=(TextView)khzyView.findViewById(R.id.content);
        TextView tvQueren=(TextView)khzyView.findViewById(R.id.tv_queren);
        ImageView ivclose=(ImageView)khzyView.findViewById(R.id.iv_close);
        // The close icon and the confirm text both only cancel the dialog; neither reports which
        // one was tapped.
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvMessageInfo.setText(msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(khzyView);
        return dialog;
    }

}
