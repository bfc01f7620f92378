package com.draremex.yijian.generalpart.bean;

import java.io.Serializable;

/**
 * A task (reward event): its name, picture, start time and the HTML page describing it.
 */
public class TaskInfoResponse implements Serializable {
    public long id;
    public String taskName;
    public String imgUrl;
    public long realStartTime;
    public String detailContent;
}
