/*
 * Server answer whose payload is one plain string in data.
 */
package com.draremex.yijian.other.bean;

public class GetCapsuleStatisticBean extends BaseInfo {
    public String data;
}
