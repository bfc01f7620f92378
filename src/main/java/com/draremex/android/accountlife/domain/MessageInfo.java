package com.draremex.android.accountlife.domain;

public class MessageInfo {

    private long time;
    private int type;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The push's text and title (keys "alert" and "title" of the push data). */
    private String alert;
    private String title;

    public String getAlert() {
        return alert;
    }

    public String getTitle() {
        return title;
    }
}
