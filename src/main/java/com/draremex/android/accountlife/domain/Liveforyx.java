/*
 * Maps the cloud class "Liveforyx" as read-only keys: a LiveCourse pointer, live id and password
 * strings, date and start_time strings, and two GongnengForyx pointers, gnA and gnB, each under
 * its own key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Liveforyx")
public class Liveforyx extends BaseBean {

    public String getDate() {
        return getString("date");
    }

    public GongnengForyx getGnA() {
        return getAVObject("gnA");
    }

    public GongnengForyx getGnB() {
        return getAVObject("gnB");
    }

    public LiveCourse getLivecourse() {
        return getAVObject("livecourse");
    }

    public String getLiveid() {
        return getString("liveid");
    }

    public String getLivepass() {
        return getString("livepass");
    }

    public String getStart_time() {
        return getString("start_time");
    }
}
