package com.draremex.android.accountlife.ui.live.fragment;

import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/** Whether the live tab's guide screen is due: true only the first time it is asked (once per install). */
final class LiveStateChecker {
    private static final String KEY = "live_guide_shown";

    private LiveStateChecker() {
    }

    static boolean shouldShowGuide() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(ContextHolder.getContext());
        if (prefs.getBoolean(KEY)) {
            return false;
        }
        prefs.putBoolean(KEY, true);
        return true;
    }

}
