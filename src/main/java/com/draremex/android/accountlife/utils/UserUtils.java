/*
 * Reads login state from User.getCurrentUser, where null means logged out, and returns
 * Consts.ANON_USER as the id when nobody is logged in.
 */
package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.domain.User;

public class UserUtils {

    /**
     * 返回当前用户Id，未登录时返回anon用户
     */
    public static String getUserId() {

        return isLogin() ? getUser().getObjectId() : Consts.ANON_USER;
    }

    public static User getUser() {
        return User.getCurrentUser();
    }

    public static boolean isLogin() {
        return getUser() != null;
    }
}
