/*
 * Maps the cloud class "LiveSubjectPingfen": a User's int score and text content for one
 * LiveSubject, with all four keys readable and writable. The score is stored as given with no
 * range check, so the caller must bound it.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveSubjectPingfen")
public class LiveSubjectPingfen extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public LiveSubject getLiveSubject() {
        return getAVObject("liveSubject");
    }

    public void setLiveSubject(LiveSubject liveSubject) {
        put("liveSubject", liveSubject);
    }

    public int getScore() {
        return getInt("score");
    }

    public void setScore(int score) {
        put("score", score);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }
}
