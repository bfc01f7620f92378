/*
 * Holds one question together with the user's state on it. addUserChoice creates the answer record
 * on the first choice, and removeUserChoice drops it once no option and no written answer is left.
 * A null examRecord therefore means nothing is answered. grayOptions is kept apart from the record
 * and never changes the answer.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of the library (examQuestionVo), with the paper/chapter fields the app fills in
 * after loading and the answer the user is giving (examRecord).
 */
public class ExamLib implements Serializable {
    public int examQuestionId;
    public int categoryId;
    public int subjectId;
    public int outlineId;
    public int examQuestionTypeId;
    public String examQuestionType;
    public String title;
    public String examResult;
    public ArrayList<ExamOptionVosEntity> examOptionVos;
    public ArrayList<OutlineVosEntity> outlineVo;
    public ExamStatisticsInfo analysisVo;

    public boolean isMaterial;
    public int materiaId;
    public String materialName;
    public int questionCount;
    public int questionIndex;
    public int materialIndexInPaper;
    public long createAt;
    public int type;

    public int paperId;
    public int paperCategoryId;
    public String paperTitle;
    public String paperNameTitle;
    public float score;
    public String scoringRules;
    public int adviseAnswerTime;

    public ExamRecordForLib examRecord;
    /** Options the user struck out with a long press. */
    public ArrayList<String> grayOptions = new ArrayList<>();

    public void addUserChoice(String optionName) {
        // Creating the record lazily lets callers test examRecord against null to learn whether
        // anything was chosen.
        if (examRecord == null) {
            examRecord = new ExamRecordForLib();
        }
        examRecord.addChoice(optionName);
    }

    public void removeUserChoice(String optionName) {
        if (examRecord != null) {
            examRecord.removeChoice(optionName);
            // The record is dropped only when it has no options and no written answer. Its status
            // does not keep it alive, so a status set earlier is lost along with it.
            if (examRecord.getUserChoiceOptions().isEmpty() && examRecord.getUserAnswer() == null) {
                examRecord = null;
            }
        }
    }

    public void addGrayOption(String optionName) {
        if (grayOptions == null) {
            grayOptions = new ArrayList<>();
        }
        // Duplicates are skipped, so a single removeGrayOption call always clears the option.
        if (!grayOptions.contains(optionName)) {
            grayOptions.add(optionName);
        }
    }

    public void removeGrayOption(String optionName) {
        if (grayOptions != null) {
            grayOptions.remove(optionName);
        }
    }

    public static class ExamOptionVosEntity implements Serializable {
        public String optionName;
        public String optionContent;
    }

    public static class OutlineVosEntity implements Serializable {
        public int outlineId;
        public String outlineName;
        public int videoCount;
    }
}
