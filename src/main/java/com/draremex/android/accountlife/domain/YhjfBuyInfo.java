package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("YhjfBuyInfo")
public class YhjfBuyInfo extends BaseBean {
}
