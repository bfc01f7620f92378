package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Whether the user still has old practice records that can be synchronized.
 */
public class CheckSynExamRecord extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public boolean needSynchronize;
    }
}
