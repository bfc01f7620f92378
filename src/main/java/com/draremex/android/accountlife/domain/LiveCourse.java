package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveCourse")
public class LiveCourse extends BaseBean {
}
