package com.draremex.yijian.other.bean;

/**
 * data: the server time in ms.
 */
public class GetServerTimeResponse extends BaseInfo {
    public long data;
}
