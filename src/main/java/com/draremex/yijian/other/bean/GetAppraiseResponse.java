package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * A video's appraisal: average score and the appraisal options.
 */
public class GetAppraiseResponse extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public float avgScore;
        public boolean appraised;
        public ArrayList<String> paramKeys;
    }
}
