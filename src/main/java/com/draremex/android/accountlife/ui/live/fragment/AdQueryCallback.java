package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.Ad;

import java.util.List;

/** Takes the consultation page address (opened by the 咨询 icon) from the first Ad row. */
class AdQueryCallback extends FindCallback<Ad> {
    private final LiveChatFragmentForIndex fragment;

    AdQueryCallback(LiveChatFragmentForIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Ad> list, AVException e) {
        if (e == null && list != null && !list.isEmpty()) {
            fragment.zxUrl = list.get(0).getUrl();
        }
    }
}
