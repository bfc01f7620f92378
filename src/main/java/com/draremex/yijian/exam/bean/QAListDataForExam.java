/*
 * Holds a list of question-and-answer entries. Each DataBean links a question id to the user's
 * question and the answer, and both are kept as ordered lists of content pieces that share
 * ContentBean's type and content fields. All fields are private and have only getters, so no code
 * shown here changes an entry after it is filled.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * A page of questions asked about exam questions, each with the teacher's answer if any.
 */
public class QAListDataForExam extends BaseInfo {
    public ArrayList<DataBean> data;

    public static class DataBean {
        private long qaId;
        private long examQuestionId;
        private QuestionVoBean questionVo;
        private AnswerVoBean answerVo;

        public long getQaId() {
            return qaId;
        }

        public long getExamQuestionId() {
            return examQuestionId;
        }

        public QuestionVoBean getQuestionVo() {
            return questionVo;
        }

        public AnswerVoBean getAnswerVo() {
            return answerVo;
        }

        /** A piece of a question or answer. */
        public static class ContentBean {
            /** "text" or "image". */
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        public static class QuestionVoBean {
            private ArrayList<QuestionContentArrayBean> questionContentArray;

            public ArrayList<QuestionContentArrayBean> getQuestionContentArray() {
                return questionContentArray;
            }

            /**
             * Adds nothing to ContentBean; it only gives question pieces a type of their own.
             */
            public static class QuestionContentArrayBean extends ContentBean {
            }
        }

        public static class AnswerVoBean {
            /**
             * The name and avatar of the person who wrote the answer.
             */
            private String answerCreateByName;
            private String answerCreateByAvatar;
            private ArrayList<AnswerContentArrayBean> answerContentArray;

            public String getAnswerCreateByName() {
                return answerCreateByName;
            }

            public String getAnswerCreateByAvatar() {
                return answerCreateByAvatar;
            }

            public ArrayList<AnswerContentArrayBean> getAnswerContentArray() {
                return answerContentArray;
            }

            /**
             * Adds nothing to ContentBean; it only gives answer pieces a type of their own.
             */
            public static class AnswerContentArrayBean extends ContentBean {
            }
        }
    }
}
