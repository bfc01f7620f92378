package com.draremex.yijian.exam.bean;

import java.io.Serializable;

/**
 * One entry of a question list: either a material with its sub-questions or a single question.
 */
public class ExamWrapForLib implements Serializable {
    public boolean isMaterial;
    public Material examMaterialVo;
    public ExamLib examQuestionVo;
}
