package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExchangeAccount")
public class ExchangeAccount extends BaseBean {
}
