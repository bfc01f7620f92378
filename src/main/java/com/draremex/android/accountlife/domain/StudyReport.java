package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyReport")
public class StudyReport extends BaseBean {
}
