package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("NewSubject")
public class NewSubject extends BaseBean {
}
