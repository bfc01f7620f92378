package com.draremex.android.accountlife.base.utils;

import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.utils.Consts;

/**
 * Id of the signed-in user, or the anonymous id when nobody is signed in.
 */
public class UserUtils {

    public static String getUserObjectId() {
        User user = User.getCurrentUser();
        return user != null ? user.getObjectId() : Consts.ANON_USER;
    }

}
