package com.draremex.android.accountlife.base.fragment;

public class StudyCategoryReceiver {
}
