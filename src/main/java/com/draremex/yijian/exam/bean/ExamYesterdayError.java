/*
 * Server response with yesterday's wrong questions or materials.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ExamYesterdayError extends BaseInfo {
    public ArrayList<ExamWrapForLib> data;
}
