/*
 * Plain in-memory holder for one paper's result: a paper id, a title, int counts num and right, an
 * int radian, and the right and total scores kept as strings. No field is derived from another, so
 * whatever fills the object must keep them consistent, and any numeric work on the scores must
 * parse them first.
 */
package com.draremex.android.accountlife.domain;

public class PaperRecord {

    private int num;
    private String paperid;
    private int radian;
    private int right;
    private String rightscore;
    private String sumscore;
    private String title;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPaperid() {
        return paperid;
    }

    public void setPaperid(String paperid) {
        this.paperid = paperid;
    }

    public int getRadian() {
        return radian;
    }

    public void setRadian(int radian) {
        this.radian = radian;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getRightscore() {
        return rightscore;
    }

    public void setRightscore(String rightscore) {
        this.rightscore = rightscore;
    }

    public String getSumscore() {
        return sumscore;
    }

    public void setSumscore(String sumscore) {
        this.sumscore = sumscore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
