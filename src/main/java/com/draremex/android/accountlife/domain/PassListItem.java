/*
 * Plain in-memory bean for one list entry: a name, an index, a style and a type, together with its
 * Pass objects.
 */
package com.draremex.android.accountlife.domain;

import java.util.ArrayList;
import java.util.List;

public class PassListItem {

    private int indexidforbt;
    private String name;
    /**
     * Starts empty, so getPasslist returns null only after setPasslist(null). The getter hands out
     * this same list object, so callers' edits show up here.
     */
    private List<Pass> passlist = new ArrayList<Pass>();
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

    public List<Pass> getPasslist() {
        return passlist;
    }

    public void setPasslist(List<Pass> passlist) {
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
