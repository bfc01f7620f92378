/*
 * Read-only LeanCloud class StudyPlan exposing a single content string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyPlan")
public class StudyPlan extends BaseBean {

    public String getContent() {
        return getString("content");
    }
}
