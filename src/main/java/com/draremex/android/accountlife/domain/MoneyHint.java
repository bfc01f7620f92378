package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("MoneyHint")
public class MoneyHint extends BaseBean {
}
