package com.draremex.android.accountlife.ui.me.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.NewMessage;

import java.util.List;

/** Shows the unread-message dot on the 我 page while there are messages newer than the last cleared. */
class NewMessageQueryCallback extends FindCallback<NewMessage> {
    private final NewMeFragment fragment;

    NewMessageQueryCallback(NewMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<NewMessage> list, AVException e) {
        if (e != null || fragment.getActivity() == null) {
            return;
        }
        fragment.messages = list;
        if (list != null && !list.isEmpty()) {
            fragment.tb.showMessagePoint();
        } else {
            fragment.tb.hiddenMessagePoint();
        }
    }
}
