package com.draremex.yijian.select.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Exam directions of a category, each with its subjects. The category list on the select screen
 * reuses DataBean with only categoryId and directionName.
 */
public class GetDirectionsResponse extends BaseInfo {
    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable {
        public int categoryId;
        public int directionId;
        public String directionName;
        public ArrayList<SubjectListBean> subjectList;

        public static class SubjectListBean implements Serializable {
            public int subjectId;
            public String subjectName;
            public String subjectShortName;
        }
    }
}
