package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ActivityConent")
public class ActivityConent extends BaseBean {
}
