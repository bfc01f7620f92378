package com.draremex.android.accountlife.base.utils;

public class AppUsageUtils {
}
