package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavedLiveCourse")
public class HavedLiveCourse extends BaseBean {
}
