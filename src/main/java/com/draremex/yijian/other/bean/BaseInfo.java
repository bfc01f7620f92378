package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: s == 1 is success, m the message, currServerDate the server
 * clock in ms.
 */
public class BaseInfo implements Serializable {
    public int s;
    public String m;
    public long currServerDate;
}
