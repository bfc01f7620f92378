package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("NewSubjectItem")
public class NewSubjectItem extends BaseBean {
}
