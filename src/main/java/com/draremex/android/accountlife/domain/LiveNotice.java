/*
 * Plain in-memory holder pairing a title with a list of LiveSubject records; the list is kept by
 * reference and is null until setLiveSubjects is called.
 */
package com.draremex.android.accountlife.domain;

import java.util.List;

public class LiveNotice {

    private List<LiveSubject> liveSubjects;
    private String title;

    public List<LiveSubject> getLiveSubjects() {
        return liveSubjects;
    }

    public void setLiveSubjects(List<LiveSubject> liveSubjects) {
        this.liveSubjects = liveSubjects;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
