package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Pass")
public class Pass extends BaseBean {
}
