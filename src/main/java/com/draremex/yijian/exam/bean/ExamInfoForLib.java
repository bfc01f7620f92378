/*
 * Server response holding library questions or materials together with the user's practice record
 * on them.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ExamInfoForLib extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public ArrayList<ExamWrapForLib> examVos;
        public ExamRecordVo examRecordVo;
    }
}
