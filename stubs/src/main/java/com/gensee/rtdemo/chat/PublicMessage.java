// Stand-in for the Gensee SDK demo code (not served by any registry): a public chat line shown by the app's chat lists.
package com.gensee.rtdemo.chat;

public class PublicMessage {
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
