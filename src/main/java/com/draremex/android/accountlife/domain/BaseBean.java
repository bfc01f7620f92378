package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVObject;

/**
 * Base of the LeanCloud table classes; values live in the AVObject's field map.
 */
public class BaseBean extends AVObject {

    /** The number stored under key as an Integer, or null when there is none. */
    public Integer getInteger(String key) {
        Object v = get(key);
        return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : null;
    }
}
