/*
 * Tells the app's main process apart from its other processes by matching the current pid in the
 * running process list.
 */
package com.draremex.yijian.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtil {

    /**
     * True when the calling process is the app's main process (named as the package).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // When the answer cannot be found (no service, no list, own pid missing), the method
            // assumes the main process.
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A process named with a suffix after the package, such as package:remote, gives
                // false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
