package com.draremex.android.accountlife.ui.me.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * SMS code results for phone binding, handed to the screen's handler (they may arrive off the
 * main thread): code sent starts the countdown, code accepted binds, a failure shows its reason.
 */
class SmsEventHandler extends EventHandler {
    private final BindPhoneActivity activity;

    SmsEventHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result != SMSSDK.RESULT_COMPLETE) {
            Object reason = data instanceof Throwable ? data : new Throwable("验证码错误");
            activity.messageHandler.obtainMessage(BindPhoneActivity.MSG_BIND_FAILED, reason).sendToTarget();
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.messageHandler.sendEmptyMessage(BindPhoneActivity.MSG_BIND_SUCCESS);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            activity.messageHandler.sendEmptyMessage(BindPhoneActivity.MSG_COUNTDOWN_START);
        }
    }
}
