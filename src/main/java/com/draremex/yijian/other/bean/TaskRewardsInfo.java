package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * A reward a task offers.
 */
public class TaskRewardsInfo implements Serializable {
    public long id;
    public String rewardName;
    public String content;
    public String imgUrl;
}
