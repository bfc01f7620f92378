/*
 * Server answer whose data is a list of practice-history records.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class RecordResponseVo extends BaseInfo {
    public ArrayList<RecordVo> data;
}
