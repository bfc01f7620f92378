// Stand-in for the Gensee SDK (not served by any registry): screen unit helper.
package com.gensee.utils;

import android.content.Context;

public class DisplayMetricsUtil {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
