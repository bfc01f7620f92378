/*
 * Server answer whose data is one paper, as a PaperExamVo.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class TrueExamWrapInfo extends BaseInfo {
    public PaperExamVo data;
}
