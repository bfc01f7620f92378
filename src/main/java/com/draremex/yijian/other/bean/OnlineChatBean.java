/*
 * One live-room chat message: sender id, name and role, plain and rich text, and message id; the
 * constructor sets every field at once.
 */
package com.draremex.yijian.other.bean;

/**
 * A chat message received or sent in a live room.
 */
public class OnlineChatBean {
    public long senderId;
    public String sender;
    public int senderRole;
    public String content;
    public String richText;
    public long chatId;

    public OnlineChatBean(long senderId, String sender, int senderRole, String content, String richText, long chatId) {
        this.senderId = senderId;
        this.sender = sender;
        this.senderRole = senderRole;
        this.content = content;
        this.richText = richText;
        this.chatId = chatId;
    }
}
