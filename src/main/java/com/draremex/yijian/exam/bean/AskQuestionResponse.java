/*
 * Server response to asking about a question: the new entry's id, the question id and the text.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class AskQuestionResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public long qaId;
        public long examQuestionId;
        public String content;
    }
}
