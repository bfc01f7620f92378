package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("DoRecord")
public class DoRecord extends BaseBean {
}
