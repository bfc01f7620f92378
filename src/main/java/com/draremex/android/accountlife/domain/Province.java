package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Province")
public class Province extends BaseBean {
}
