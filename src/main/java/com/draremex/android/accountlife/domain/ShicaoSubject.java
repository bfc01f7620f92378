/*
 * Accessors for the LeanCloud class ShicaoSubject: a title, an index, string ids and a video url,
 * plus a video file and a KnowledgePoint pointer. Only three string fields have setters; the
 * title, index, file and pointer are read-only here.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("ShicaoSubject")
public class ShicaoSubject extends BaseBean {

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    public String getK_objectid() {
        return getString("k_objectid");
    }

    public void setK_objectid(String k_objectid) {
        put("k_objectid", k_objectid);
    }

    public String getShicaosubjectobject() {
        return getString("shicaosubjectobject");
    }

    public void setShicaosubjectobject(String shicaosubjectobject) {
        put("shicaosubjectobject", shicaosubjectobject);
    }

    public String getVideourl() {
        return getString("videourl");
    }

    public void setVideourl(String videourl) {
        put("videourl", videourl);
    }

    public String getTitle() {
        return getString("title");
    }

    /**
     * Returns an AVFile, not an id string; take the url from the file itself.
     */
    public AVFile getVideoId() {
        return getAVFile("videoId");
    }

    public KnowledgePoint getKnowledgeId() {
        return getAVObject("knowledgeId");
    }
}
