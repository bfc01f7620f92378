package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Subject")
public class Subject extends BaseBean {
}
