/*
 * Maps the cloud class "HavedLiveCourse", tying a User to a LiveCourse with integer status and
 * type codes and a free-text "xiangxi" string. Nothing checks the codes, so any int is stored as
 * given.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavedLiveCourse")
public class HavedLiveCourse extends BaseBean {

    /**
     * The key is named "livecourseid" but holds a LiveCourse pointer, read back through
     * getAVObject and not as an id string.
     */
    public LiveCourse getLivecourseid() {
        return getAVObject("livecourseid");
    }

    public void setLivecourseid(LiveCourse livecourseid) {
        put("livecourseid", livecourseid);
    }

    public int getStatus() {
        return getInt("status");
    }

    public void setStatus(int status) {
        put("status", status);
    }

    public int getType() {
        return getInt("type");
    }

    public void setType(int type) {
        put("type", type);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }

    public String getXiangxi() {
        return getString("xiangxi");
    }

    public void setXiangxi(String xiangxi) {
        put("xiangxi", xiangxi);
    }
}
