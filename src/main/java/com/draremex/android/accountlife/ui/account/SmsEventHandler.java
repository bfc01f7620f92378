package com.draremex.android.accountlife.ui.account;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * SMS code results for registration, handed to the screen's handler (they may arrive off the main
 * thread): code sent, code accepted (starts sign-up), or code rejected.
 */
class SmsEventHandler extends EventHandler {
    private final RegisterActivity activity;

    SmsEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result != SMSSDK.RESULT_COMPLETE) {
            activity.handler.sendEmptyMessage(RegisterActivity.MSG_CODE_ERROR);
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.handler.sendEmptyMessage(RegisterActivity.MSG_REGISTER_SUCCESS);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            activity.handler.sendEmptyMessage(RegisterActivity.MSG_CODE_SENT);
        }
    }
}
