package com.draremex.android.accountlife.ui.common;

import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/**
 * Whether the one-time setup (recording the device) has still to be done.
 */
public class FirstRunChecker {

    public static boolean isFirstRun() {
        return PreferenceHelper.getInstance(ContextHolder.getContext()).getInt("imei") < 1;
    }
}
