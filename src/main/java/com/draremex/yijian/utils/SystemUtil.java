/*
 * Helpers for comparing app versions, checking which activity is on top, and reading device facts.
 */
package com.draremex.yijian.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class SystemUtil {

    /**
     * True when newVersion is higher than oldVersion, comparing dot-separated numbers
     * ("2.10.0" is higher than "2.9.1").
     */
    public static boolean compareVersionFor(String oldVersion, String newVersion) {
        if (oldVersion == null || newVersion == null) {
            return false;
        }
        String[] olds = oldVersion.trim().split("\\.");
        String[] news = newVersion.trim().split("\\.");
        // A missing part counts as 0, so "1.2" and "1.2.0" are equal and the result is false.
        int length = Math.max(olds.length, news.length);
        for (int i = 0; i < length; i++) {
            int o = i < olds.length ? parse(olds[i]) : 0;
            int n = i < news.length ? parse(news[i]) : 0;
            // The first differing part decides the answer, so "2.10" is higher than "2.9" because
            // 10 is greater than 9.
            if (n != o) {
                return n > o;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digit characters are stripped, so "3b" reads as 3. An empty or too-long digit
            // string throws and counts as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the activity named className is the top of the app's foreground task. */
    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the most recent task is asked for. On newer Android this call returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            // className must be the fully qualified name that ComponentName.getClassName returns.
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    public static String objectToString(Object object) {
        // A null object gives the text "null" instead of throwing.
        return object == null ? "null" : object.toString();
    }
}
