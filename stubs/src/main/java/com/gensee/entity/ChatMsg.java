// Stand-in for the Gensee SDK (not served by any registry): one chat message of a live room or recording.
package com.gensee.entity;

public class ChatMsg {
    private long senderId;
    private String sender;
    private int senderRole;
    private String content;
    private String richText;
    private long chatId;
    private long timeStamp;

    public long getSenderId() { return senderId; }
    public void setSenderId(long senderId) { this.senderId = senderId; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public int getSenderRole() { return senderRole; }
    public void setSenderRole(int senderRole) { this.senderRole = senderRole; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRichText() { return richText; }
    public void setRichText(String richText) { this.richText = richText; }
    public long getChatId() { return chatId; }
    public void setChatId(long chatId) { this.chatId = chatId; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
}
