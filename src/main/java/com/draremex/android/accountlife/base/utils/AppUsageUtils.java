package com.draremex.android.accountlife.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.utils.Consts;
import com.draremex.android.accountlife.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Sharing (with the daily share reward of ShareUtils), usage events and launch days.
 */
public class AppUsageUtils {

    public static void share(Context context, String title, String content) {
        share(context, title, content, null);
    }

    public static void share(Context context, String title, String content, String imagePath) {
        String text = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
        if (!TextUtils.isEmpty(content)) {
            text = text + "\n" + content;
        }
        ShareUtils.share(context, text, Consts.TYPE_EXAM, imagePath);
    }

    public static void shareImage(Context context, String title, String imagePath) {
        share(context, title, null, imagePath);
    }

    /** True until something has been shared today. */
    public static boolean shouldShowShareTip(Context context) {
        return ShareUtils.isfirst(context);
    }

    public static void recordEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /** Stores the day of this launch and counts the days the app was used. */
    public static void recordLaunchDate(Context context, String date) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        if (!date.equals(prefs.getString("launch_date"))) {
            prefs.putString("launch_date", date);
            prefs.putInt("launch_days", Math.max(0, prefs.getInt("launch_days")) + 1);
        }
    }
}
