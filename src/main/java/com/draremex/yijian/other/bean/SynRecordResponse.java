/*
 * Server answer to a record sync, with a string in data.
 */
package com.draremex.yijian.other.bean;

public class SynRecordResponse extends BaseInfo {
    public String data;
}
