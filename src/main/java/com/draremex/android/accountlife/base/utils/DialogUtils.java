/*
 * Builds a two-button confirm dialog, shows it and returns it. The second overload adapts View
 * click listeners into dialog listeners through wrap.
 */
package com.draremex.android.accountlife.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog with 确定 / 取消; a null listener just closes the dialog.
 */
public class DialogUtils {

    public static AlertDialog showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", confirm).setNegativeButton("取消", cancel).create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String message,
            final View.OnClickListener confirm, final View.OnClickListener cancel) {
        return showConfirmDialog(context, message, wrap(confirm), wrap(cancel));
    }

    /**
     * The View listener runs first, and dismissal follows whatever it does.
     */
    private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The cast holds because wrap is used only for the AlertDialog built in
                    // showConfirmDialog. The listener receives the clicked dialog button as its
                    // view.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
                dialog.dismiss();
            }
        };
    }
}
