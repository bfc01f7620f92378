package com.draremex.android.accountlife.domain;

public class PassListItem {

    private int indexidforbt;
    private String name;
    private String passlist;
    private int style;
    private int type;

    public int getIndexidforbt() {
        return indexidforbt;
    }

    public void setIndexidforbt(int indexidforbt) {
        this.indexidforbt = indexidforbt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPasslist() {
        return passlist;
    }

    public void setPasslist(String passlist) {
        this.passlist = passlist;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
