// Stand-in for the Gensee SDK (not served by any registry): a message between two participants.
package com.gensee.chat.msg;

public class PrivateMessage extends AbsChatMessage {
    private long receiveUserId;
    private String receiveName;

    public long getReceiveUserId() { return receiveUserId; }
    public void setReceiveUserId(long receiveUserId) { this.receiveUserId = receiveUserId; }
    public String getReceiveName() { return receiveName; }
    public void setReceiveName(String receiveName) { this.receiveName = receiveName; }
}
