package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Exchange")
public class Exchange extends BaseBean {
}
