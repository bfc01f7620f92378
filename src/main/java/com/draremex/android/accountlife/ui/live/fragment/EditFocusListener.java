package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;

/** When the chat input gains focus, closes the emoji grid so the keyboard has the room. */
class EditFocusListener implements View.OnFocusChangeListener {
    private final LiveChatFragmentForIndex fragment;

    EditFocusListener(LiveChatFragmentForIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.hideEmojiGrid();
        }
    }
}
