package com.draremex.android.accountlife.base.utils.webx5;

public class FirstLoadingX5Service {
}
