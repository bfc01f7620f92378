package com.draremex.android.accountlife.ui.video.fragment;

import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/** The category (course) the user last chose in the category picker, as its index. */
final class DeviceUtils {

    private DeviceUtils() {
    }

    static int getCategoryIndex() {
        return PreferenceHelper.getInstance(ContextHolder.getContext()).getCategoryId();
    }
}
