/*
 * Plain bean with a name, a boxed progress value and two id strings; every field starts as null.
 */
package com.draremex.android.accountlife.domain;

public class TreeNode {

    private String name;
    /**
     * An Integer rather than an int, so progress stays null until it is set and must be checked
     * before unboxing.
     */
    private Integer progress;
    private String testpaperid;
    private String userobjectid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getTestpaperid() {
        return testpaperid;
    }

    public void setTestpaperid(String testpaperid) {
        this.testpaperid = testpaperid;
    }

    public String getUserobjectid() {
        return userobjectid;
    }

    public void setUserobjectid(String userobjectid) {
        this.userobjectid = userobjectid;
    }
}
