package com.draremex.android.accountlife.utils;

public class Logger {
}
