package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * The user's statistics for one subject.
 */
public class GetCusDoneStatisticsBean extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public int correctCount;
        public int errorCount;
        public float correctRate;
        /** Chapter practice: questions done and questions in total. */
        public int zjlxDoneNum;
        public int zjlxtotalNum;
        /** Whether today's daily question is done. */
        public boolean mrytTodayHasDone;
        public int yestodayErrorCount;
    }
}
