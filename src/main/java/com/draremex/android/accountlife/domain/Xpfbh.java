/*
 * Accessors for the LeanCloud class Xpfbh: a Liveforyx pointer, text fields and a type, plus a
 * list of LiveSubject kept under livesubjectforLocal. Only grouplive, that list and videodate can
 * be written.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import java.util.List;

@AVClassName("Xpfbh")
public class Xpfbh extends BaseBean {

    public Liveforyx getGrouplive() {
        return getAVObject("grouplive");
    }

    public void setGrouplive(Liveforyx grouplive) {
        put("grouplive", grouplive);
    }

    public String getLivesubject() {
        return getString("livesubject");
    }

    public List<LiveSubject> getLivesubjectforLocal() {
        // The cast does not verify the list's elements, so a wrong element type fails only where
        // an element is used.
        return (List<LiveSubject>) getList("livesubjectforLocal");
    }

    public void setLivesubjectforLocal(List<LiveSubject> livesubjectforLocal) {
        put("livesubjectforLocal", livesubjectforLocal);
    }

    public String getTitle() {
        return getString("title");
    }

    public Integer getType() {
        return getInteger("type");
    }

    public String getUrl() {
        return getString("url");
    }

    public String getVideodate() {
        return getString("videodate");
    }

    public void setVideodate(String videodate) {
        put("videodate", videodate);
    }

    public String getWeb() {
        return getString("web");
    }
}
