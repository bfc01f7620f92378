package com.draremex.android.accountlife.utils;

import android.content.Context;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.domain.MessageInfo;

/**
 * Keeps pushed messages in the local database for the message screen.
 */
public class PushMessageStore {

    public static void save(Context context, MessageInfo message) {
        DBController.getInstance(context).newOrUpdate(message);
    }
}
