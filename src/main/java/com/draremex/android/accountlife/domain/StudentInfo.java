package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudentInfo")
public class StudentInfo extends BaseBean {
}
