package com.draremex.yijian;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** Finds what a user sees on a screen by its text. */
public class Screen {
    /** The shown view with this text, or null. */
    public static View text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with this text under root, or null. */
    public static View text(View root, String text) {
        return find(root, text);
    }

    /** Taps the text as a user does: the nearest clickable view that holds it. */
    public static void tap(Activity activity, String text) {
        View v = text(activity, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The text of the last toast (the app's toasts show it in tv_toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
