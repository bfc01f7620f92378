/*
 * Key-named getters over a record of the cloud class YhjfInfo, plus a purchase flag that is kept
 * only in memory. The getters read stored fields, while isbuy is set by the caller after the
 * purchase query and is never written to the record.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("YhjfInfo")
public class YhjfInfo extends BaseBean {

    /**
     * Marked transient, so Java serialization skips it; it stays false until setIsbuy is called.
     */
    private transient boolean isbuy;

    public String getEndtime() {
        return getString("endtime");
    }

    public boolean getIsCourse() {
        return getBoolean("isCourse");
    }

    public String getLiveCourse() {
        return getString("liveCourse");
    }

    public String getName() {
        return getString("name");
    }

    /**
     * The paper field holds this record's YhjfBuyInfo items as a list.
     */
    public List<YhjfBuyInfo> getPaper() {
        return getList("paper");
    }

    public Integer getPrice() {
        return getInteger("price");
    }

    public String getRighttitle() {
        return getString("righttitle");
    }

    public String getSubtitle() {
        return getString("subtitle");
    }

    /** Whether the user has bought the paper; set after the purchase query. */
    public boolean isbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }
}
