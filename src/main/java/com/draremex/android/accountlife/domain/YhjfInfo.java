package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("YhjfInfo")
public class YhjfInfo extends BaseBean {
}
