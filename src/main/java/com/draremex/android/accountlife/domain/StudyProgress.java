package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyProgress")
public class StudyProgress extends BaseBean {
}
