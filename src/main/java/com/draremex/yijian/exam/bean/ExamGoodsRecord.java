package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The user's recent records on one paper.
 */
public class ExamGoodsRecord extends BaseInfo {
    public ArrayList<RecordVo> data;
}
