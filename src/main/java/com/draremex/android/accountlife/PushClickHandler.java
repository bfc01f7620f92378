package com.draremex.android.accountlife;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tap on an Umeng push notification: the message's "type" extra (1 live tab, 2 web page)
 * is handled by the application.
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    private final AppContext app;

    public PushClickHandler(AppContext app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
        int type = 0;
        String value = msg.extra == null ? null : msg.extra.get("type");
        if (value != null) {
            try {
                type = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
        }
        app.handlePushClick(type, msg);
    }
}
