/*
 * Builds the quit confirmation dialog on demand through a lazily created singleton that holds no
 * state. Each getDialog call inflates a fresh view and returns a new Dialog that is not yet shown.
 * Its confirm button closes the dialog and then runs the caller's listener.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

/**
 * "Leave the live room?" dialog: the confirm button runs the caller's listener, cancel just closes.
 */
public class DialogForLiveQuit {

    private DialogForLiveQuit() {
    }

    /**
     * This holder class is loaded on the first getInstance call, so the JVM's class-initialization
     * rules create the instance exactly once, lazily.
     */
    private static class Nested {
        private static DialogForLiveQuit instance = new DialogForLiveQuit();
    }

    public static DialogForLiveQuit getInstance() {
        return Nested.instance;
    }

    public Dialog getDialog(Context context, final View.OnClickListener quitListener) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View quitView = View.inflate(context, R.layout.dialog_live_quit, null);
        TextView tvCancel = (TextView) quitView.findViewById(R.id.tv_quit_cancel);
        TextView tvConfirm = (TextView) quitView.findViewById(R.id.tv_quit_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before quitListener runs, so it is closed whatever the
                // listener then does. quitListener must be non-null.
                dialog.dismiss();
                quitListener.onClick(v);
            }
        });
        // The back key or a tap outside closes the dialog without calling quitListener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(quitView);
        return dialog;
    }
}
