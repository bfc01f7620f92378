/*
 * Maps the cloud class "HomeLive" as read-only keys; here "livecourse" is a plain string and not a
 * LiveCourse pointer, and "serverTime" is read as a Date.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import java.util.Date;

@AVClassName("HomeLive")
public class HomeLive extends BaseBean {

    public String getCourseName() {
        return getString("courseName");
    }

    public String getLivecourse() {
        return getString("livecourse");
    }

    public Date getServerTime() {
        return getDate("serverTime");
    }

    public Integer getState() {
        return getInteger("state");
    }

    public String getTitle() {
        return getString("title");
    }
}
