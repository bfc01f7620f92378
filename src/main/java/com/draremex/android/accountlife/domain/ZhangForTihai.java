package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ZhangForTihai")
public class ZhangForTihai extends BaseBean {
}
