// Stand-in for the Gensee SDK (not served by any registry): details of a recording, as VodSite reports them.
package com.gensee.entity;

public class VodObject {
    private final String vodId;

    public VodObject(String vodId) {
        this.vodId = vodId;
    }

    public String getVodId() { return vodId; }
}
