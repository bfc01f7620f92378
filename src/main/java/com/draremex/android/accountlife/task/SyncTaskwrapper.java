/*
 * Starts a SyncTask only while the static isRun flag is false; SyncTask's onPostExecute sets the
 * flag back to false when it finishes.
 */
package com.draremex.android.accountlife.task;

import android.content.Context;

public class SyncTaskwrapper {
    public static boolean isRun;
    public static void start(Context context) {
        if(!isRun){
            new SyncTask().execute(context);
            isRun = true;
        }
    }
}
