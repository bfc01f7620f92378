package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Paper")
public class Paper extends BaseBean {
}
