package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Handler;
import android.os.Message;

/** A finished chat task (message 0) makes LiveChatFragment4's send button usable again. */
class ChatMessageHandler extends Handler {
    private final LiveChatFragment4 fragment;

    ChatMessageHandler(LiveChatFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && fragment.chatSendmsg != null) {
            fragment.enableSendButton();
        }
    }
}
