/*
 * LeanCloud "Course" row holding a content string and an integer indexId.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Course")
public class Course extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    public void setIndexId(Integer indexId) {
        put("indexId", indexId);
    }
}
