package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("IndexGonggao")
public class IndexGonggao extends BaseBean {
}
