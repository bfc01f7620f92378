/*
 * Server answer for one task: its definition and time window, the user's progress and reward
 * status, the people who joined, the rewards offered and claimed, how many completed, and an
 * invite link.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * One task with the user's progress (customerTask), the rewards offered and claimed.
 */
public class TaskDetailResponse extends BaseInfo {
    public long id;
    public DataEntity data;

    public static class DataEntity {
        public TaskEntity task;
        public CustomerTaskEntity customerTask;
        /**
         * The three lists start empty, so a DataEntity made with new has no null lists.
         */
        public ArrayList<CustomerTaskDetailsEntity> customerTaskDetails = new ArrayList<>();
        public ArrayList<TaskRewardsInfo> taskRewards = new ArrayList<>();
        public ArrayList<CustomerRewards.DataEntity> customerRewards = new ArrayList<>();
        public int peopleCompleted;
        public String inviteUrl;

        /**
         * status and the realStartTime and realEndTime pair describe the task itself; the user's
         * own state is in CustomerTaskEntity.
         */
        public static class TaskEntity {
            public long id;
            public String taskName;
            public int status;
            public long realStartTime;
            public long realEndTime;
            public ApiTaskStandardEntity apiTaskStandard;

            public static class ApiTaskStandardEntity {
                public int content;
            }
        }

        public static class CustomerTaskEntity {
            public long id;
            public int completedStatus;
            public int rewardStatus;
            public float completedPercentage;
        }

        public static class CustomerTaskDetailsEntity {
            public long id;
            public String nickName;
            public String headImageUrl;
            public long createDate;
        }
    }
}
