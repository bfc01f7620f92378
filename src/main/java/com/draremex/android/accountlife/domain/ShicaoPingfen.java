/*
 * Accessors for the LeanCloud class ShicaoPingfen, tying a content text and an integer score to a
 * Shicaokecheng row and a User.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoPingfen")
public class ShicaoPingfen extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    /**
     * The primitive int return cannot be null, so whether a score was ever stored has to be
     * checked on the row itself, not on this value.
     */
    public int getScore() {
        return getInt("score");
    }

    public void setScore(int score) {
        put("score", score);
    }

    public Shicaokecheng getShicaokecheng() {
        return getAVObject("shicaokecheng");
    }

    public void setShicaokecheng(Shicaokecheng shicaokecheng) {
        put("shicaokecheng", shicaokecheng);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }
}
