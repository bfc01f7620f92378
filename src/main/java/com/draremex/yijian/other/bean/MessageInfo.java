package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * Messages of the message centre; content is HTML, createDate in ms.
 */
public class MessageInfo extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
        public String content;
        public long createDate;
    }
}
