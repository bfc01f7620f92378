/*
 * Plain holder of one chat message's content, live subject id, sender username and a long time
 * value.
 */
package com.draremex.android.accountlife.domain;

public class ChatHis {

    private String content;
    private String livesubjectid;
    private long time;
    private String username;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLivesubjectid() {
        return livesubjectid;
    }

    public void setLivesubjectid(String livesubjectid) {
        this.livesubjectid = livesubjectid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
