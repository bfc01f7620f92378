package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Collection")
public class Collection extends BaseBean {
}
