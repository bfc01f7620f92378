package com.draremex.android.accountlife.utils;

public class MyLog {
}
