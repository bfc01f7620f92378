// Stand-in for the Easemob IM SDK (not served by any registry): connects to nothing.
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppkey(String appkey) {
    }
}
