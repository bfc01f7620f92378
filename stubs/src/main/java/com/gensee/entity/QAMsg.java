// Stand-in for the Gensee SDK (not served by any registry): one question/answer entry of a recording.
package com.gensee.entity;

public class QAMsg {
    private String question;
    private String answer;

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
}
