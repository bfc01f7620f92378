package com.draremex.yijian.common;

/**
 * Process-wide state shared between screens.
 */
public class GlobalVariable {
    /** Set once the new-version check has been handled, so HomeActivity does not ask again. */
    public static boolean isUpdateVersion = false;
    /** Unread feedback replies. */
    public static int FEEDBACK_MSG_COUNT = 0;
    /** Bytes queued for download but not yet written, kept off the free-space check. */
    public static long TEMP_DOWNLOAD_SIZE = 0;
}
