/*
 * Server answer listing records, each with type, subtype, involved id and create time; unlike its
 * sibling answers, data is private and reached through a getter and setter.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * Videos the user unlocked by sharing or buying.
 */
public class ShareOrBuyTomato extends BaseInfo {
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        public int type;
        public int subType;
        public long involvedId;
        public long createDate;
    }
}
