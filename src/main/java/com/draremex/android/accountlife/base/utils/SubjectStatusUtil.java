/*
 * Delegates to SubjectStatusUtils.getStatus and returns its code unchanged.
 */
package com.draremex.android.accountlife.base.utils;

import com.draremex.android.accountlife.domain.LiveSubject;

public class SubjectStatusUtil {

    /** See {@link SubjectStatusUtils#getStatus}. */
    public static int getStatus(LiveSubject subject) {
        return SubjectStatusUtils.getStatus(subject);
    }
}
