/*
 * Plain holder of a chapter's id and name together with its knowledge and subject counts, which
 * default to 0 when never set.
 */
package com.draremex.android.accountlife.domain;

public class ChapterSummary {

    private String chapterid;
    private int knowledge_count;
    private String name;
    private int subject_count;

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getKnowledge_count() {
        return knowledge_count;
    }

    public void setKnowledge_count(int knowledge_count) {
        this.knowledge_count = knowledge_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubject_count() {
        return subject_count;
    }

    public void setSubject_count(int subject_count) {
        this.subject_count = subject_count;
    }
}
