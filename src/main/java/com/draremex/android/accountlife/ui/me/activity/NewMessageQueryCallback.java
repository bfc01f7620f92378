/*
 * Receives the result of a background NewMessage query and, on success, keeps the list on
 * NewMessageActivity and gives the same list to its adapter.
 */
package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.NewMessage;

import java.util.List;

/** Lists the messages newer than the last cleared ones. */
class NewMessageQueryCallback extends FindCallback<NewMessage> {
    private final NewMessageActivity activity;

    NewMessageQueryCallback(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<NewMessage> list, AVException e) {
        // On an error or a null list nothing changes, so the screen keeps whatever it showed
        // before.
        if (e == null && list != null) {
            activity.messages = list;
            activity.adapter.setMessages(list);
        }
    }
}
