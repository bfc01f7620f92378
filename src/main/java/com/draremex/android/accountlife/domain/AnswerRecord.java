/*
 * Plain holder of one answer's answer text, id, kemu and objectid, all kept as strings with
 * default getters and setters.
 */
package com.draremex.android.accountlife.domain;

public class AnswerRecord {

    private String answer;
    private String id;
    private String kemu;
    private String objectid;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }
}
