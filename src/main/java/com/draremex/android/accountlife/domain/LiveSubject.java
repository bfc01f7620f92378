package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveSubject")
public class LiveSubject extends BaseBean {
}
