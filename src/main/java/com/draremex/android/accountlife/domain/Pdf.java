/*
 * Plain bean holding a download id string and an integer type, with no behaviour beyond its
 * getters and setters.
 */
package com.draremex.android.accountlife.domain;

public class Pdf {

    private String downId;
    private int type;

    public String getDownId() {
        return downId;
    }

    public void setDownId(String downId) {
        this.downId = downId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
