/*
 * Creates the update tip dialog through a lazily made singleton. getDialog inflates a new view on
 * each call and returns a Dialog that is not yet shown, which its OK button or the back key
 * dismisses.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.draremex.android.accountlife.R;

/**
 * "What's new" dialog shown once after an update; its button closes it.
 */
public class DialogForUpdate {

    private static DialogForUpdate instance;

    private DialogForUpdate() {
    }

    public static DialogForUpdate getInstance() {
        if (instance == null) {
            instance = new DialogForUpdate();
        }
        return instance;
    }

    /**
     * Each call returns a fresh Dialog, so the caller decides when to show it and how often.
     */
    public Dialog getDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_update_tip, null);
        view.findViewById(R.id.tv_update_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        return dialog;
    }
}
