/*
 * Keeps the last shown toast in a static field so that each new toast, whether text or layout,
 * cancels the one before it. Each toast is built on the application context rather than on the
 * caller's context.
 */
package com.draremex.android.accountlife.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Shows one toast at a time; a new one replaces the one on screen.
 */
public class ToastUtils {

    /**
     * The single toast currently held; cancel shows and clears it, and it is null when none is
     * held.
     */
    private static Toast toast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        cancel();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    /** Shows a layout as the toast's view, centred. */
    public static void showLayout(Context context, int layoutId, int duration) {
        cancel();
        toast = new Toast(context.getApplicationContext());
        // Inflating with a null parent drops the layout root's own layout params.
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes a second cancel() do nothing.
            toast = null;
        }
    }
}
