/*
 * Shows short text toasts through two lazily built, reused Toast instances: one near the bottom of
 * the screen and one centred. Each is inflated from its own layout, and only the text of its
 * TextView changes between calls. The public overloads lead into toastShow, and hideToast cancels
 * whichever toasts exist.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;

public class ToastUtil {

    private static Toast mToast;
    private static Toast cToast;
    private static TextView text;
    private static TextView textTwo;

    public static void show(Context context, String msg) {
        toastShow(context,msg);
    }

    /**
     * Runs the display on the activity's UI thread, where toast views have to be built and shown;
     * fragmentActivity only supplies that thread.
     */
    public static void showOnMainThread(final Context context,FragmentActivity fragmentActivity, final String str) {
        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastShow(context, str);
            }
        });
    }

    public static void show(Context context, int res) {
        // A resource id of 0 stands for no string, so nothing is shown and getString is never
        // called with it.
        if ( res != 0 ) {
            toastShow(context, context.getString(res));
        }
    }

    private static void show(Context context, String text, int duration) {
        try {
            hideToast();
            // Cancels both reusable toasts first, then shows a plain toast with five spaces of
            // padding on each side of the message and stores it in mToast.
            mToast = Toast.makeText(context, "     " + text + "     ", duration);
            VdsAgent.showToast(mToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toastShow(Context context, String str) {
            // Built once with the first caller's context and then reused, so back-to-back messages
            // only change the text. The toast sits 200 px above the bottom edge.
            if ( mToast == null ) {
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast, null);
                text = (TextView) toastRoot.findViewById(R.id.tv_toast);
                mToast = new Toast(context);
                mToast.setGravity(Gravity.BOTTOM, 0, 200);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(toastRoot);
            }
                text.setText(str);
            VdsAgent.showToast(mToast);
    }

    public static void toastShowCenter(Context context, String str){
            if ( cToast == null ) {
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_center, null);
                textTwo = (TextView) toastRoot.findViewById(R.id.tv_toast);
                cToast = new Toast(context);
                cToast.setGravity(Gravity.CENTER, 0, 0);
                cToast.setDuration(Toast.LENGTH_SHORT);
                cToast.setView(toastRoot);
            }
                textTwo.setText(str);
            VdsAgent.showToast(cToast);
    }

    public static void hideToast() {
        if ( mToast != null ) {
            mToast.cancel();
        }
        if (cToast != null) {
            cToast.cancel();
        }
    }

}
