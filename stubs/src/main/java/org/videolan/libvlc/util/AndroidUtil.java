// Stand-in for libVLC's Android helpers (not served in a usable form).
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public class AndroidUtil {
    public static Uri FileToUri(File file) {
        return Uri.fromFile(file);
    }
}
