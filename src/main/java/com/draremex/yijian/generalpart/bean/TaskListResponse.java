/*
 * Reward task list reply; data holds one TaskInfoResponse per task.
 */
package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class TaskListResponse extends BaseInfo {
    public ArrayList<TaskInfoResponse> data;
}
