/*
 * Builds a non-cancelable dialog with a close image and an open image, both wired to listeners
 * from the caller. The dialog never closes itself, so the caller's listeners must dismiss it.
 * getDialog is static and needs no instance.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.draremex.android.accountlife.R;

public class DialogForRedbag {
    public static DialogForRedbag getInstance(){
        return DialogForRedbag.Nested.instance;
    }

    static class Nested{
        private static DialogForRedbag instance = new DialogForRedbag();
    }

    private DialogForRedbag(){

    }

    /**
     * The listeners receive the clicked ImageView, not the dialog, so the caller must keep the
     * returned dialog to dismiss it. A null listener leaves that image without a click action.
     */
    public static Dialog getDialog(Context context, View.OnClickListener closeListener, View.OnClickListener openListener) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = View.inflate(context, R.layout.dialog_redbag, null);
        ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close_redbag);
        ImageView iv_open = (ImageView)view.findViewById(R.id.iv_open_redbag);
        iv_close.setOnClickListener(closeListener);
        iv_open.setOnClickListener(openListener);

        Window window = dialog.getWindow();//获取窗体对象
        // The animation style applies when the window is shown and hidden.
        window.setWindowAnimations(R.style.dialog_test);
        window.setGravity(Gravity.CENTER);//从中间显示窗体
        //应用窗口属性
        dialog.onWindowAttributesChanged(window.getAttributes());

        // Neither a back press nor an outside touch closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }
}
