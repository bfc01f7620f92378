package com.draremex.android.accountlife.utils;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.User;

public class Logger {

    public static void log(String msg, Object... args) {
        LogUtils.log(msg, args);
    }

    public static void debug(String msg, Object... args) {
        LogUtils.log(msg, args);
    }

    /** Saves the user to the server now; false when nobody is signed in or the save fails. */
    public static Boolean saveUser(Context context, User user) {
        if (user == null) {
            return false;
        }
        try {
            user.save();
            return true;
        } catch (AVException e) {
            LogUtils.log("save user failed: {}", e.getMessage());
            return false;
        }
    }
}
