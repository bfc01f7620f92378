/*
 * Read-only accessors for the LeanCloud class Passpeople. Each getter reads one field by its key,
 * and there are no setters.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Passpeople")
public class Passpeople extends BaseBean {

    public Integer getAllpeople() {
        return getInteger("allpeople");
    }

    /**
     * A missing field gives null, and a non-Boolean stored value throws ClassCastException, so
     * check for null before unboxing. The other Boolean getters behave the same way.
     */
    public Boolean getIstongguanban() {
        return (Boolean) get("istongguanban");
    }

    public Boolean getIstongguanbanForPrimary() {
        return (Boolean) get("istongguanbanForPrimary");
    }

    public Boolean getIszhiboke() {
        return (Boolean) get("iszhiboke");
    }

    public Boolean getIszhibokeForPrimary() {
        return (Boolean) get("iszhibokeForPrimary");
    }

    public Boolean getIsztsl() {
        return (Boolean) get("isztsl");
    }

    public String getQqimg() {
        return getString("qqimg");
    }

    public String getQqkey() {
        return getString("qqkey");
    }
}
