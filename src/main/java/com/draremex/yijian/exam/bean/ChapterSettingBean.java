package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The chapter practice settings of a subject: the sections to choose from, and for each
 * combination of question-type codes (key, comma separated) the number of questions.
 */
public class ChapterSettingBean extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public ArrayList<ExamConfigItemVo> examConfigItemVos = new ArrayList<>();
        public ArrayList<ExamConfigResultVo> examConfigResultVos = new ArrayList<>();
    }

    public static class ExamConfigResultVo {
        public String key;
        public int count;
    }
}
