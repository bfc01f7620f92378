package com.draremex.android.accountlife.ui.common.fragment;

import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/** Whether the full-screen gesture guide still has to be shown (once per install). */
final class FullScreenGuideHelper {
    private static final String KEY = "full_screen_guide_shown";

    private FullScreenGuideHelper() {
    }

    static boolean shouldShow() {
        return !PreferenceHelper.getInstance(ContextHolder.getContext()).getBoolean(KEY);
    }

    static void markShown() {
        PreferenceHelper.getInstance(ContextHolder.getContext()).putBoolean(KEY, true);
    }
}
