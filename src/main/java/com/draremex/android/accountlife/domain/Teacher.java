package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Teacher")
public class Teacher extends BaseBean {
}
