/*
 * Maps the cloud class "NewSubjectItem" as ten read-only strings: a title, four options A to D,
 * the answer, "jiexi", "fenlu", "indexes" and a type. The type is text and not a number, and the
 * answer is returned exactly as stored, so matching it against an option is left to the caller.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("NewSubjectItem")
public class NewSubjectItem extends BaseBean {

    public String getAnswer() {
        return getString("answer");
    }

    public String getFenlu() {
        return getString("fenlu");
    }

    public String getIndexes() {
        return getString("indexes");
    }

    public String getJiexi() {
        return getString("jiexi");
    }

    public String getOptionA() {
        return getString("optionA");
    }

    public String getOptionB() {
        return getString("optionB");
    }

    public String getOptionC() {
        return getString("optionC");
    }

    public String getOptionD() {
        return getString("optionD");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getType() {
        return getString("type");
    }
}
