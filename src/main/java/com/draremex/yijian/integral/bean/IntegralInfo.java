package com.draremex.yijian.integral.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;

/**
 * customerEvent/v1/getScore.do (and the answer to customerScore.do): the user's point total.
 */
public class IntegralInfo extends BaseInfo {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int uid;
        public int score;
    }
}
