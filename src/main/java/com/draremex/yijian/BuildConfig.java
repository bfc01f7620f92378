package com.draremex.yijian;

/**
 * Build constants of the KouDai build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.draremex.yijian";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "KouDai";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String THEME = "KouDai";
}
