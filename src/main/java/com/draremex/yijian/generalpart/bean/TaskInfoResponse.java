package com.draremex.yijian.generalpart.bean;

import java.io.Serializable;

/**
 * One reward task (event): picture, start time and the detail page url.
 */
public class TaskInfoResponse implements Serializable {
    public long id;
    public String taskName;
    public String imgUrl;
    public long realStartTime;
    public String detailContent;
}
