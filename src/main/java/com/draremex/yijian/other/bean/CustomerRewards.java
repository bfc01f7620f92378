package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * Rewards the user claimed; content is the page the reward opens.
 */
public class CustomerRewards extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
        public long id;
        public long taskRewardId;
        public String content;
    }
}
