package com.draremex.android.accountlife.base.utils;

import android.content.Context;

/**
 * The user's settings read by the exam-type home pages; backed by {@link PreferenceHelper}.
 */
public class UserPrefs {

    private final PreferenceHelper helper;

    private UserPrefs(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static UserPrefs getInstance(Context context) {
        return new UserPrefs(context);
    }

    public String getString(String key) {
        return helper.getString(key);
    }

    public boolean shouldCountPassPeople() {
        return helper.isLogin();
    }

    /** 0 会计从业, 1 初级, 2 注册会计师 */
    public int getCareerType() {
        return helper.getExamType();
    }

    /** The user's level; above 10 selects the "C" live group. */
    public int getCategoryId() {
        return helper.getLevel();
    }
}
