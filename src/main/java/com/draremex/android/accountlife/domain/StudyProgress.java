/*
 * Read-only LeanCloud class StudyProgress giving a boxed chapterId and a knowledgePointId string.
 * Check chapterId for null before unboxing it.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyProgress")
public class StudyProgress extends BaseBean {

    public Integer getChapterId() {
        return getInteger("chapterId");
    }

    public String getKnowledgePointId() {
        return getString("knowledgePointId");
    }
}
