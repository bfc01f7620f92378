// Stand-in for VLC for Android app code (in no library): time formatting.
package org.videolan.vlc.util;

import java.util.Locale;

public class Strings {
    /** Formats milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String millisToString(long millis) {
        boolean negative = millis < 0;
        long sec = Math.abs(millis) / 1000;
        long h = sec / 3600;
        long m = sec % 3600 / 60;
        long s = sec % 60;
        String text = h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
        return negative ? "-" + text : text;
    }
}
