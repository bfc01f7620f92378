package com.draremex.yijian.exam.bean;

/**
 * Event: the number of the user's questions still waiting for an answer.
 */
public class QaResponseCount {
    public int count;

    public QaResponseCount(int count) {
        this.count = count;
    }
}
