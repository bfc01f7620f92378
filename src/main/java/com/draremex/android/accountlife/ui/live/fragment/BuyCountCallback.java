package com.draremex.android.accountlife.ui.live.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

/** Marks the buy button "已购买" and disables it when the user already owns the course. */
class BuyCountCallback extends CountCallback {
    private final LiveBuyFragmentFor24Live fragment;

    BuyCountCallback(LiveBuyFragmentFor24Live fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, AVException e) {
        if (e == null && count > 0 && fragment.getActivity() != null) {
            fragment.tvBuy.setText("已购买");
            fragment.tvBuy.setClickable(false);
        }
    }
}
