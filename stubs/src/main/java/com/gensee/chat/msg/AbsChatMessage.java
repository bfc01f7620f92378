// Stand-in for the Gensee SDK (not served by any registry): a chat message kept by the chat panel.
package com.gensee.chat.msg;

public abstract class AbsChatMessage {
    private String text;
    private String rich;
    private long sendUserId;
    private String sendUserName;
    private long time;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getRich() { return rich; }
    public void setRich(String rich) { this.rich = rich; }
    public long getSendUserId() { return sendUserId; }
    public void setSendUserId(long sendUserId) { this.sendUserId = sendUserId; }
    public String getSendUserName() { return sendUserName; }
    public void setSendUserName(String sendUserName) { this.sendUserName = sendUserName; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
