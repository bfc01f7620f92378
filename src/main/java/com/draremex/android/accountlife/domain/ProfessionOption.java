/*
 * Plain bean wrapping a single content string with its getter and setter.
 */
package com.draremex.android.accountlife.domain;

public class ProfessionOption {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
