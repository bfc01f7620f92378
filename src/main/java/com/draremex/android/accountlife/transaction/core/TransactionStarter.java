package com.draremex.android.accountlife.transaction.core;

import android.content.Context;

import com.draremex.android.accountlife.task.SyncTaskwrapper;

/**
 * Starts the upload of what was recorded offline (video view records).
 */
public class TransactionStarter {

    public static void start(Context context) {
        SyncTaskwrapper.start(context);
    }
}
