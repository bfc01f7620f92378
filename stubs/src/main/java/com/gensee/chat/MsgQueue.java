// Stand-in for the Gensee SDK (not served by any registry): in-memory store of the chat panel's messages.
package com.gensee.chat;

import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgQueue {
    private static final MsgQueue INS = new MsgQueue();
    private final List<AbsChatMessage> msgs = new ArrayList<AbsChatMessage>();

    public static MsgQueue getIns() {
        return INS;
    }

    public synchronized void addMsgList(List<AbsChatMessage> list) {
        msgs.addAll(list);
    }

    /** Fills out with the stored messages; returns true (the page shown is always the latest). */
    public synchronized boolean getMsgList(List<AbsChatMessage> out) {
        out.addAll(msgs);
        return true;
    }

    public synchronized List<AbsChatMessage> getMsgsByOwnerId(long userId) {
        List<AbsChatMessage> out = new ArrayList<AbsChatMessage>();
        for (AbsChatMessage m : msgs) {
            if (m.getSendUserId() == userId
                    || (m instanceof PrivateMessage && ((PrivateMessage) m).getReceiveUserId() == userId)) {
                out.add(m);
            }
        }
        return out;
    }

    public void onMessageFresh() {
    }

    public void onMessageLoadMore() {
    }
}
