/*
 * Plain in-memory holder for one LiveSubject with a display name and an int type; the type code is
 * stored as given and has no meaning inside this class.
 */
package com.draremex.android.accountlife.domain;

public class LiveNoticeForNew {

    private LiveSubject liveSubject;
    private String name;
    private int type;

    public LiveSubject getLiveSubject() {
        return liveSubject;
    }

    public void setLiveSubject(LiveSubject liveSubject) {
        this.liveSubject = liveSubject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
