/*
 * Accessors for the LeanCloud class VideoViewRecord, linking a user, by pointer and by a uid
 * string, to a videoId, with int status and isSync fields.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("VideoViewRecord")
public class VideoViewRecord extends BaseBean {

    public String getId() {
        return getString("id");
    }

    public void setId(String id) {
        put("id", id);
    }

    public int getIsSync() {
        return getInt("isSync");
    }

    public void setIsSync(int isSync) {
        put("isSync", isSync);
    }

    public int getStatus() {
        return getInt("status");
    }

    public void setStatus(int status) {
        put("status", status);
    }

    public String getUid() {
        return getString("uid");
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }

    public String getVideoId() {
        return getString("videoId");
    }

    public void setVideoId(String videoId) {
        put("videoId", videoId);
    }

    /** The row id: user id + video id. */
    public void genenertor() {
        // Call this after setUid and setVideoId. For example, uid "u1" and videoId "v7" give the
        // id "u1v7". It uses uid, not the user pointer, and an unset part becomes the text "null".
        setId(getUid() + getVideoId());
    }
}
