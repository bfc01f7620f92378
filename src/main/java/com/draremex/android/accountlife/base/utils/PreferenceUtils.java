package com.draremex.android.accountlife.base.utils;

import android.content.Context;

/**
 * Settings read by the exam-type home pages; backed by {@link PreferenceHelper}.
 */
public class PreferenceUtils {

    private final PreferenceHelper helper;

    private PreferenceUtils(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public String getString(String key) {
        return helper.getString(key);
    }

    public void putString(String key, String value) {
        helper.putString(key, value);
    }

    public int getInt(String key) {
        return helper.getInt(key);
    }

    public void putInt(String key, int value) {
        helper.putInt(key, value);
    }

    /** Only signed-in users are counted on the pass map. */
    public boolean shouldCountPassPeople() {
        return helper.isLogin();
    }

    /** 0 会计从业, 1 初级, 2 注册会计师 */
    public int getOccupationType() {
        return helper.getExamType();
    }

    public int getLiveLevel() {
        return helper.getLevel();
    }
}
