package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A material (case) question: one text shared by several sub-questions.
 */
public class Material implements Serializable {
    public int examMaterialId;
    public String title;
    public String examMaterialType;
    public int examMaterialTypeId;
    public ArrayList<ExamLib> examQuestionVos;
}
