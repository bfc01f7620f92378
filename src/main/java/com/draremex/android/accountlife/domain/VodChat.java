/*
 * Read-write accessors for the LeanCloud class VodChat, with five string fields, each read and put
 * by key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("VodChat")
public class VodChat extends BaseBean {

    public String getChat() {
        return getString("chat");
    }

    public void setChat(String chat) {
        put("chat", chat);
    }

    /**
     * A plain id string, not a pointer, so no row is fetched through it.
     */
    public String getLivesubjectid() {
        return getString("livesubjectid");
    }

    public void setLivesubjectid(String livesubjectid) {
        put("livesubjectid", livesubjectid);
    }

    public String getNickname() {
        return getString("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    /**
     * time and type are both stored as plain strings, so nothing here parses or checks their
     * format.
     */
    public String getTime() {
        return getString("time");
    }

    public void setTime(String time) {
        put("time", time);
    }

    public String getType() {
        return getString("type");
    }

    public void setType(String type) {
        put("type", type);
    }
}
