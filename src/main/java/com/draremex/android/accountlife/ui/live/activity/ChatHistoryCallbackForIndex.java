/*
 * Receives the stored VodChat list for the replay screen and passes it to that activity's chat
 * fragment in the order the query returned.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.VodChat;

import java.util.List;

/** Shows the stored chat of the replayed lesson in the chat fragment. */
class ChatHistoryCallbackForIndex extends FindCallback<VodChat> {
    private final VodAutoActivityForIndex activity;
    private final Context context;

    ChatHistoryCallbackForIndex(VodAutoActivityForIndex activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void done(List<VodChat> list, AVException e) {
        // On an error, on a null list, or once the replay activity is finishing, the reply is
        // dropped and the chat stays as it is.
        if (e == null && list != null && !activity.isFinishing()) {
            activity.chatFragment.addVodChats(list);
        }
    }
}
