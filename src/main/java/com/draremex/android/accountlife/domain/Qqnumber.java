/*
 * Accessors for the LeanCloud class Qqnumber, linking a qqnumber string to a Liveforyx row and a
 * User.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Qqnumber")
public class Qqnumber extends BaseBean {

    public Liveforyx getLiveforyx() {
        return getAVObject("liveforyx");
    }

    public void setLiveforyx(Liveforyx liveforyx) {
        put("liveforyx", liveforyx);
    }

    public String getQqnumber() {
        return getString("qqnumber");
    }

    public void setQqnumber(String qqnumber) {
        put("qqnumber", qqnumber);
    }

    /**
     * Reads the pointer through getAVUser with User.class, so the result is typed as this app's
     * User subclass.
     */
    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }
}
