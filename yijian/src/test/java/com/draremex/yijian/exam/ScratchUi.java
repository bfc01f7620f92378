package com.draremex.yijian.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draremex.testkit.StartApp;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class ScratchUi {
    public static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(getMainLooper()).idle(); }
    }
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) { View f = find(g.getChildAt(i), text); if (f != null) return f; }
        }
        return null;
    }
    public static void tap(Activity a, String text) throws Exception {
        View view = find(a.getWindow().getDecorView(), text);
        if (view == null) { System.out.println("== no " + text); StartApp.print(a); throw new AssertionError("no " + text); }
        System.out.println("== tap " + text);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int p = list.getPositionForView(row);
            list.performItemClick(row, p, list.getItemIdAtPosition(p));
        } else {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        idle(20);
    }
    public static Activity next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) { System.out.println("== no next activity"); return a; }
        System.out.println("== open " + i.getComponent().getClassName() + " " + i.getExtras());
        Activity n = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        idle(30);
        StartApp.print(n);
        return n;
    }
}
