/*
 * Maps the cloud class "Paper": read-only content and indexId, plus a finished flag and an int
 * user score that can be written back. The setters change only the in-memory record, so saving is
 * left to the caller.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Paper")
public class Paper extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    public boolean getIsfinished() {
        return getBoolean("isfinished");
    }

    public void setIsfinished(boolean isfinished) {
        put("isfinished", isfinished);
    }

    public int getUserscore() {
        return getInt("userscore");
    }

    public void setUserscore(int userscore) {
        put("userscore", userscore);
    }
}
