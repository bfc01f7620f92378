/*
 * Server answer whose data is a single yes or no flag.
 */
package com.draremex.yijian.other.bean;

public class GrabPreWatchResponse extends BaseInfo {
    public boolean data;
}
