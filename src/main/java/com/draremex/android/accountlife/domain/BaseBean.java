package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVObject;

/**
 * Base of the LeanCloud table classes; values live in the AVObject's field map.
 */
public class BaseBean extends AVObject {

    /** Set while a background task is still filling this object in. */
    private transient boolean query;

    public boolean isQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }


    /** The number stored under key as an Integer, or null when there is none. */
    public Integer getInteger(String key) {
        Object v = get(key);
        return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : null;
    }
}
