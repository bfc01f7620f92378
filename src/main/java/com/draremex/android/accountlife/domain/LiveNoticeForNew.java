package com.draremex.android.accountlife.domain;

public class LiveNoticeForNew {
}
