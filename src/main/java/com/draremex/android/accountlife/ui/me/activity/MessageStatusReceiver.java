/*
 * Rereads every message from the local database on each received broadcast and hands the result to
 * MessageActivity's adapter. The list therefore always mirrors what is stored, and the intent's
 * contents are ignored.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.domain.MessageInfo;

import java.util.List;

/** On a pushed-message status broadcast, reloads the message list from the local database. */
class MessageStatusReceiver extends BroadcastReceiver {
    private final MessageActivity activity;

    MessageStatusReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<MessageInfo> messages = DBController.getInstance(activity).queryAllMessage();
        // A null or empty result clears the adapter, so rows left over from an earlier load do not
        // stay on screen.
        if (messages != null && !messages.isEmpty()) {
            activity.adapter.setMessages(messages);
        } else {
            activity.adapter.clearMessages();
        }
    }
}
