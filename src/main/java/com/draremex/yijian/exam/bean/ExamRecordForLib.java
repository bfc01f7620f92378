/*
 * Keeps the chosen options as a sorted list of option names with no duplicates, and converts that
 * list to and from the joined answer string. A written answer and a status, which starts as
 * NORMAL, are stored alongside it.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.utils.ExamUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's answer to one question: the chosen options (or the written answer) and its status.
 */
public class ExamRecordForLib implements Serializable {
    private ArrayList<String> userChoiceOptions = new ArrayList<>();
    private String userAnswer;
    private ExamUtil.ExamRecordStatus status = ExamUtil.ExamRecordStatus.NORMAL;

    public void addChoice(String optionName) {
        if (!userChoiceOptions.contains(optionName)) {
            userChoiceOptions.add(optionName);
            // Sorting on each add makes the string form independent of click order: choosing C and
            // then A gives "AC".
            Collections.sort(userChoiceOptions);
        }
    }

    public void removeChoice(String optionName) {
        userChoiceOptions.remove(optionName);
    }

    public void clearChoice() {
        userChoiceOptions.clear();
    }

    public ArrayList<String> getUserChoiceOptions() {
        // This is the live list, so changes made through it skip the sort and the duplicate check.
        return userChoiceOptions;
    }

    /** The chosen options in order, e.g. "AC"; empty when nothing is chosen. */
    public String getUserChoiceOptionString() {
        StringBuilder sb = new StringBuilder();
        for (String option : userChoiceOptions) {
            sb.append(option);
        }
        return sb.toString();
    }

    /**
     * Each character becomes one option through addChoice, so both "CA" and "AAC" give [A, C]. A
     * null answer only clears the choices.
     */
    public void setUserChoiceOptionString(String answer) {
        userChoiceOptions.clear();
        if (answer != null) {
            for (int i = 0; i < answer.length(); i++) {
                addChoice(String.valueOf(answer.charAt(i)));
            }
        }
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public ExamUtil.ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamUtil.ExamRecordStatus status) {
        this.status = status;
    }
}
