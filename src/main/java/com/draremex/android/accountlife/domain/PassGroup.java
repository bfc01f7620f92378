/*
 * Plain in-memory bean pairing a name, an index and a style with a list of Pass objects.
 */
package com.draremex.android.accountlife.domain;

import java.util.ArrayList;
import java.util.List;

public class PassGroup {

    private int indexId;
    private String name;
    /**
     * Starts empty, so getPasses returns null only after setPasses(null). The getter returns this
     * same list, so adding to it changes the group.
     */
    private List<Pass> passes = new ArrayList<Pass>();
    private int style;

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Pass> getPasses() {
        return passes;
    }

    public void setPasses(List<Pass> passes) {
        this.passes = passes;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
