/*
 * Package and device helpers. They read a channel tag from an entry name inside the installed APK,
 * get the version name, check whether an activity of this app is in a running task, check whether
 * another package is installed, and set HTML text. initOnFirstLaunch saves the device id to an
 * Imei object and flags success in preferences. initOnLaunch starts TransactionStarter.
 */
package com.draremex.android.accountlife.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.domain.Imei;
import com.draremex.android.accountlife.transaction.core.TransactionStarter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

    /**
     * The channel written into the APK as an entry named like "META-INF/mtchannel_xxx":
     * the text after the first underscore, or "" when there is none.
     */
    public static String getChannelName(Context ctx) {
        // Stays "" when the APK can't be read or has no matching entry, and the split below turns
        // "" into a result of "".
        String channelName = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(ctx.getApplicationInfo().sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // The first entry whose name contains "mtchannel" anywhere wins, and any later
                // ones are ignored.
                if (entryName.contains("mtchannel")) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For "META-INF/mtchannel_abc_1", split[0] is "META-INF/mtchannel" (18 characters), so
        // substring(19) keeps "abc_1", with later underscores included. "mtchannel_" splits to a
        // single part because trailing empty strings are dropped, so it yields "".
        String[] split = channelName.split("_");
        if (split.length >= 2) {
            return channelName.substring(split[0].length() + 1);
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure, not only a missing package, gives "1.0".
            return "1.0";
        }
    }

    /** Whether an activity with this simple class name is in one of the app's tasks. */
    public static boolean isActivityAlive(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are examined.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Tasks whose base activity belongs to another package are skipped.
            if (!context.getPackageName().equals(task.baseActivity.getPackageName())) {
                continue;
            }
            // Only the top and base activity of each task are compared, not the ones between them.
            // The suffix match means "HomeActivity" also matches ".ui.OldHomeActivity".
            if (task.topActivity.getShortClassName().endsWith(activityName)
                    || task.baseActivity.getShortClassName().endsWith(activityName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows HTML text. */
    public static void setText(Context context, TextView textView, String html) {
        // A null html gives empty text instead of reaching Html.fromHtml.
        textView.setText(html == null ? "" : Html.fromHtml(html));
    }

    /** Once per install: records the device id in the Imei table; "imei" is set to 1 when saved. */
    public static void initOnFirstLaunch(final Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission this throws SecurityException. That is logged,
            // and like a null id it ends the method with nothing saved.
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtils.log("no device id: {}", e.getMessage());
        }
        if (deviceId == null) {
            return;
        }
        Imei imei = new Imei();
        imei.setImei(deviceId);
        imei.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The "imei" flag is written only when the callback reports no error.
                    PreferenceHelper.getInstance(context).putInt("imei", 1);
                }
            }
        });
    }

    /** Every launch: uploads what was recorded offline. */
    public static void initOnLaunch(Context context) {
        TransactionStarter.start(context);
    }
}
