package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * The exam modules (papers) of a goods.
 */
public class GoodsExamListInfo extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
        public int moduleId;
        public String moduleName;
        public int paperNum;
        public int examQuestionNum;
    }
}
