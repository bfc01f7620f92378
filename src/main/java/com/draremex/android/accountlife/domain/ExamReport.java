package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExamReport")
public class ExamReport extends BaseBean {
}
