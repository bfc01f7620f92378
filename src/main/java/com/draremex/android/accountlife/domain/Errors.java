package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Errors")
public class Errors extends BaseBean {
}
