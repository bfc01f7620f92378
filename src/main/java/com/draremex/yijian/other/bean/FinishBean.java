package com.draremex.yijian.other.bean;

/**
 * Event: the screens of a finished practice close themselves.
 */
public class FinishBean {
    public int type;

    public FinishBean(int type) {
        this.type = type;
    }
}
